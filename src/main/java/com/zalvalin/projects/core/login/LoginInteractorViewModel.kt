/*
 * Passes the auth session and connectivity monitor to LoginWebViewClient with Any as its type
 * argument.
 */
package com.zalvalin.projects.core.login

import app.accounts.sync.AuthSession
import app.login.webview.LoginWebViewClient
import app.network.ConnectivityMonitor

public class LoginInteractorViewModel(interactor: AuthSession, networkStateNotifier: ConnectivityMonitor) : LoginWebViewClient<Any>(interactor, networkStateNotifier)
