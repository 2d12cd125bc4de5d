package app.log2

/** One entry of the log file: a line (or block) of text. */
abstract class LogItem {
    abstract fun format(): String
}
