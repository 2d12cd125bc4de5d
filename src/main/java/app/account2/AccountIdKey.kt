package app.account2

/**
 * 账户参数ID
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountIdKey(val accountIdKey: String = "accountId")
