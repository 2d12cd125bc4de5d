/*
 * Holds the bind-phone screen's LiveData: the SMS code id, the account profile seeded from the
 * current one at creation, and a flag the screen observes to finish binding.
 */
package com.zalnevan.uc.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ChartUtils

/**
 * 绑定手机页面
 */
class JBUserCenterBindPhoneViewModel : ViewModel() {
    // 手机号码验证短信验证码ID
    val smsCodeId = MutableLiveData<String>()

    val accountProfile = MutableLiveData<AccountProfile>(ChartUtils.getCurrentAccountProfile())

    val smsSent = MutableLiveData<Boolean>()

}
