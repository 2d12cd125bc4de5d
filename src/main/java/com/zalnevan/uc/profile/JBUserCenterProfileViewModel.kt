/*
 * Holds the current account profile, read once at creation, as LiveData that the profile activity
 * reads and observes.
 */
package com.zalnevan.uc.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ChartUtils

class JBUserCenterProfileViewModel : ViewModel() {

    val profile: MutableLiveData<AccountProfile> =
        MutableLiveData(ChartUtils.getCurrentAccountProfile())

}
