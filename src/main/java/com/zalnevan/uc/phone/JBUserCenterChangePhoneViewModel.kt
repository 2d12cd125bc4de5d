/*
 * Holds the change-phone screen's LiveData state, which survives configuration changes and is
 * observed by the activity.
 */
package com.zalnevan.uc.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JBUserCenterChangePhoneViewModel : ViewModel() {

    val randomCode = MutableLiveData<String>()

    val timerRunning = MutableLiveData<Boolean>()

}
