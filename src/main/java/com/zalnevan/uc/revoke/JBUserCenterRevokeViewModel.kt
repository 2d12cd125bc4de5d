/*
 * Holds two observable values, a nullable message and a boolean flag.
 */
package com.zalnevan.uc.revoke

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JBUserCenterRevokeViewModel : ViewModel() {

    val messageData = MutableLiveData<String?>()

    val flagData = MutableLiveData<Boolean>()
}
