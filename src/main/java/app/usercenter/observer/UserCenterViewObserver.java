/*
 * Observer that redraws a user-center screen from an AccountProfile pushed by LiveData, with the
 * type chosen at construction choosing both the branch and the activity class. On the bind-phone
 * screen it stores the profile's phone on the activity and toggles between an input layout and an
 * info layout, changing the confirm button's label to match. On the profile screen it loads the
 * avatar and fills in the alias and nickname, using a default avatar and "--" placeholders when
 * the profile is missing or has no user id. All view access goes through the activity's binding,
 * cast to the screen's binding class.
 */
package app.usercenter.observer;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.zalnevan.uc.R;
import com.zalnevan.uc.databinding.JbuserActivityBindPhoneBinding;
import com.zalnevan.uc.databinding.JbuserActivityProfileBinding;
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity;
import com.zalnevan.uc.profile.JBUserCenterProfileActivity;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.profile.objects.AccountProfile;
import com.dordenia.common.utils.ChartUtils;

import app.resource.util.ResourceUtils;

public final class UserCenterViewObserver implements Observer {
    /**
     * The host activity and its binding must match the type, because both are cast without checks.
     */
    public final int type;
    public final KiiBaseActivity activity;

    public UserCenterViewObserver(KiiBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // type 0: bind phone screen, otherwise profile screen
    @Override
    public final void onChanged(Object obj) {
        String userPhone;
        // In the bind branch a true flag means a phone is present; in the profile branch it means
        // the avatar is empty.
        boolean flag = true;
        switch (this.type) {
            case 0: {
                JBUserCenterBindPhoneActivity bindPhoneActivity = (JBUserCenterBindPhoneActivity) this.activity;
                AccountProfile accountProfile = (AccountProfile) obj;
                if (accountProfile != null) {
                    userPhone = accountProfile.getUserPhone();
                } else {
                    userPhone = null;
                }
                // A null profile stores a null phone, which clears any number the activity held
                // before.
                bindPhoneActivity.boundPhone = userPhone;
                String phone = bindPhoneActivity.boundPhone;
                // A null or empty phone shows the input layout
                // with the bind label; otherwise the number is shown with the change label.
                if (phone == null || phone.length() == 0) {
                    flag = false;
                }
                if (!flag) {
                    ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).phoneInfoLayout.setVisibility(View.GONE);
                    ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).phoneInputLayout.setVisibility(View.VISIBLE);
                    ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).confirmButton.setText(ResourceUtils.getString2(R.string.jbuser_bind_phone_confirm_string));
                    return;
                }
                ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).phoneInfoLayout.setVisibility(View.VISIBLE);
                ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).phoneInputLayout.setVisibility(View.GONE);
                ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).phoneText.setText(bindPhoneActivity.boundPhone);
                ((JbuserActivityBindPhoneBinding) bindPhoneActivity.getBinding()).confirmButton.setText(ResourceUtils.getString2(R.string.jbuser_phone_change_confirm_string));
                return;
            }
            default: {
                JBUserCenterProfileActivity profileActivity = (JBUserCenterProfileActivity) this.activity;
                AccountProfile profile = (AccountProfile) obj;
                // A profile with no user id counts as logged out, so the stored avatar, alias and
                // nick are ignored.
                if (profile == null || !profile.hasUserId()) {
                    ImageView imageView = ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileAvatarImage;
                    // The default avatar is loaded by resource id, with mode argument 6, the same
                    // as the empty-avatar case below.
                    ChartUtils.loadImage(imageView, R.mipmap.jbuser_icon_avatar_default, null, null, 6);
                    ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileAliasText.setText("--");
                    ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileNickText.setText("--");
                    return;
                }
                String userAvatar = profile.getUserAvatar();
                if (userAvatar != null && userAvatar.length() != 0) {
                    // A non-empty avatar clears the flag, so the else branch loads it from the
                    // profile.
                    flag = false;
                }
                if (flag) {
                    ImageView defaultAvatarView = ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileAvatarImage;
                    ChartUtils.loadImage(defaultAvatarView, R.mipmap.jbuser_icon_avatar_default, null, null, 6);
                } else {
                    ImageView avatarView = ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileAvatarImage;
                    // The avatar string is passed with the default avatar resource as an extra
                    // argument and mode 4, unlike the resource-only loads above.
                    ChartUtils.loadImage(avatarView, profile.getUserAvatar(), R.mipmap.jbuser_icon_avatar_default, null, 4);
                }
                ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileAliasText.setText(profile.getUserAlias());
                ((JbuserActivityProfileBinding) profileActivity.getBinding()).jbuserProfileNickText.setText(profile.getUserNick());
                return;
            }
        }
    }
}
