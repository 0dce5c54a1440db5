package app.ui.misc

import app.billing.PermissionFragment

// Joins for AppComponentAdapter's app roles: names it uses for members declared under other names.

/** Overlay-permission result (kind 27): the flag that suppresses exactly one result. */
var PermissionFragment.bole: Boolean
    get() = settingsFailed
    set(value) { settingsFailed = value }
