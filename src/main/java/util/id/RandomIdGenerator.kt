package util.id

import kotlin.random.Random

/**
 * 随机ID生成器工具类
 * 用于生成时间戳+随机数的ID
 */
object RandomIdGenerator {
    // 随机数生成器
    private val random = Random(System.currentTimeMillis())

    /**
     * 生成随机ID
     * 格式：时间戳+4位随机数
     * 
     * @return 生成的随机ID字符串
     */
    fun generateId(): String {
        // 获取当前时间戳
        val timestamp = System.currentTimeMillis()
        // 生成4位随机数
        val randomNum = random.nextInt(0, 10000)
        // 格式化输出
        return String.format("%d%04d", timestamp, randomNum)
    }
}
