/*
 * Collects user, app and device details and renders them as plain labelled text, one "Label:
 * value" line per field, starting with the user id.
 */
package com.zalvalin.projects.business.entity.feedback.creator

import app.core.paging.PageSource

class DiagnosticInfo(
  private val userId : Long,
  private val userInstallation : String,
  private val packageName : String,
  private val appVersionName : String,
  private val appVersionCode : Long,
  private val deviceModel : String,
  private val androidVersion : String,
  private val androidBuildName : String,
  ) : PageSource {
  override fun toString() : String {
    // Starts from the first formatted field and chains appendLine for the rest, giving eight lines
    // with no trailing newline.
    return formatField("User Id", userId)
      .appendLine("User Installation"   , userInstallation)
      .appendLine("Package Name"        , packageName)
      .appendLine("App Version"          , appVersionName)
      .appendLine("App Version Code"    , appVersionCode)
      .appendLine("Device"              , deviceModel)
      .appendLine("Android Version"     , androidVersion)
      .appendLine("Android Build"       , androidBuildName)
  }

  private fun formatField(field : String, value : Any) = "$field: $value"

  /**
   * Extension on the text built so far; each call returns a new string with a newline and the next
   * formatted field.
   */
  private fun String.appendLine(field : String, value : Any) = "$this\n${formatField(field, value)}"

}
