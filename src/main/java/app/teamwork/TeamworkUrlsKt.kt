package app.teamwork

import android.net.Uri

private val reservedSubdomains: Set<String> = hashSetOf("blog", "intheworks", "www")

private fun containsTeamworkDomain(authority: String): Boolean = authority.endsWith(".workspace.example", ignoreCase = true)

/**
 * A null installation never equals the id, so non-Teamwork hosts give false.
 */
fun Uri.belongsToTeamworkInstallation(installationId: String): Boolean = (getTeamworkInstallation().equals(installationId, ignoreCase = true))

private fun Collection<String>.anyEquals(s: String, ignoreCase: Boolean = true): Boolean = !none { it.equals(s, ignoreCase) }

private fun extractInstallationId(authority: String): String? {
    // "x.workspace.example" splits to ["x","workspace","example"]. "x.eu.workspace.example" gives four parts.
    val parts = authority.split(".").toTypedArray()

    if (!isTeamworkHost(parts)) {
        return null
    }

    return buildInstallationId(parts)
}

// The installation is the first host label, or the first two labels for four-part hosts.
private fun buildInstallationId(parts: Array<String>): String {
    var installation = parts[0]

    if (isFourPartHost(parts)) {
        installation = installation + "." + parts[1]
    }

    return installation
}

/**
 * A null host, or one not ending in ".workspace.example" (any case), gives null.
 */
fun Uri.getTeamworkInstallation(): String? = host?.let { if (containsTeamworkDomain(it)) extractInstallationId(it) else null }

private fun isFourPartHost(parts: Array<String>): Boolean = (parts.size == 4)

private fun isThreePartHost(parts: Array<String>): Boolean = (parts.size == 3)

private fun String.isReservedSubdomain() = reservedSubdomains.anyEquals(this)

fun Uri.isTeamworkSubdomain(): Boolean {
    val subdomain = getTeamworkInstallation()
    // ".workspace.example" yields a blank installation, which is rejected here.
    return (subdomain != null && subdomain.isNotBlank())
}

private fun isTeamworkHost(parts: Array<String>): Boolean {
    if (!isThreePartHost(parts) && !isFourPartHost(parts)) {
        return false
    }
    return !parts[0].isReservedSubdomain()
}
