/*
 * Holds a mutable label and count, defaulting to an empty label and zero.
 */
package app.model

/**
 * 数量统计模型.
 */
class NamedCount() {

    /**  统计标签. */
    var label: String = ""

    /** 总数统计. */
    var count: Int = 0

    constructor(name: String, count: Int) : this() {
        this.label = name
        this.count = count
    }
}
