/*
 * Enumerates permission outcomes: all granted, all denied, or only some denied.
 */
package com.zalnevan.weather.entry.permission

enum class PermissionType (private var type: String) {
    // 授权状态
    // 全部授权
    GRANTED("已授权"),
    // 权限全部未授权
    DENIED("未授权"),
    // 部分权限未授权
    PART_DENIED("其中有权限未授权")
}
