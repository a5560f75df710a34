package model

/** A stored account as the account lists show it: the drawer's account row model. */
typealias AccountInfo = com.zalvalin.projects.core.accountlist.item.AccountItem
