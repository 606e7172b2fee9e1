package entity

/**
 * Payload type of app.api.response.SettingsResponse; no caller reads a member of it.
 */
class SettingsInfo
