/*
 * Builds the feedback form: a text box, four picture slots, a submit button and an optional
 * contact row driven by FeedbackConfig. selectedImages is a public list that this view only clears
 * or removes from. refreshImageViews redraws the slots from that list, and each slot's remove
 * listener edits the list and redraws again. Submitting runs through the companion onSubmitClick,
 * which validates the text, refuses while an upload or an earlier submit is pending, sends the
 * content plus joined upload IDs through FeedbackApi and hides the keyboard. onCommitResult
 * handles the returned FeedbackCommitResult and clears the form on success.
 */
package com.zalnevan.feedback.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.ui.AppHelpers
import com.zalnevan.feedback.R
import com.zalnevan.feedback.databinding.FeedbackEditViewLayoutBinding
import com.zalnevan.feedback.databinding.FeedbackUploadImageItemBinding
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackSelectedImage
import app.image.ImageLoader
import app.prefs.AppPreferences

import account.AccountProfileCache
import app.callbacks.SelectPictureCallback
import api.FeedbackApi
import app.scheduler.IoScheduler
import app.callbacks.FeedbackCommitCallback
import app.callbacks.ParentTouchListener
import app.feedback.FeedbackConfig
import listeners.CloseClickListener
import app.scheduler.MainThreadSchedulers

class FeedbackEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Default defStyle of 0, meaning no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onSubmitClick(editView: FeedbackEditView) {
            // submitting is set just before the request goes out, so a second tap while it is true
            // only shows a wait toast and sends nothing.
            if (editView.submitting) {
                AppHelpers.showToast("正在提交，请稍候！")
                return
            }

            // Any image still in upload state 1 blocks submission, because its upload ID may not
            // be set yet and getUploadImageIds skips images without one.
            val hasUploadingPic = editView.selectedImages.any { it.isUploading() }
            if (hasUploadingPic) {
                AppHelpers.showToast("正在上传图片，请稍候！")
                return
            }

            // Text is trimmed before the length checks, so "  abcd  " counts as 4 characters and
            // fails the minimum of 5.
            val content = editView.DEFAULT_INDEX.editText.text?.toString()?.trim()
            if (content.isNullOrEmpty() || content.length < 5) {
                AppHelpers.showToast("请输入至少5个字的留言！")
                return
            }

            // Mirrors the 500-character LengthFilter installed in init. A 501-character string is
            // rejected here with a toast that names the limit.
            val maxContent = editView.maxContentLength
            if (content.length > maxContent) {
                AppHelpers.showToast("请最多输入${maxContent}个字的留言！")
                return
            }

            // Upload IDs are joined before the request. With no finished uploads, the images field
            // is sent as an empty string.
            val imageIds = editView.getUploadImageIds()
            val callback = FeedbackCommitCallback(editView)
            // Set only after every check passes, so a rejected tap leaves the form submittable.
            editView.submitting = true
            FeedbackApi.FeedbackApiHolder.service.submitComment(
                mutableMapOf<String, String>().apply {
                    this["content"] = content
                    this["images"] = imageIds

                    // Each FeedbackConfig text is sent under its own key only when it is non-null;
                    // for example, hintText goes out as geo. Null values add no key.
                    val config = FeedbackConfig
                    config.titleText?.let { this["location"] = it }
                    config.hintText?.let { this["geo"] = it }
                    config.contactText?.let { this["reg_id"] = it }
                    config.footerText?.let { this["follow_locations"] = it }

                    // The phone comes from the cached profile of the account whose ID is stored
                    // under this preference key. When the lookup yields no profile or no phone, an
                    // empty string is still sent under phone.
                    val phone = AccountProfileCache.getProfile(AppPreferences.getString("jb_user_center_current_account_id", null))?.userPhone ?: ""
                    this["phone"] = phone
                }
            ).observeOn(MainThreadSchedulers.getMainThreadScheduler())
                .subscribeOn(IoScheduler.instance)
                .subscribe(callback)

            // Hide the soft keyboard once the comment has been sent
            runCatching {
                // Keyboard hiding is wrapped in runCatching, so a failure here is swallowed and
                // cannot affect the request already subscribed above.
                val context = editView.context
                val view = editView.DEFAULT_INDEX.editText
                if (context != null && view != null) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    if (imm is InputMethodManager) {
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }

        @JvmStatic
        fun onCommitResult(editView: FeedbackEditView, result: FeedbackCommitResult?) {
            // A null result means the commit failed. The form keeps its text and images so the
            // user can retry.
            if (result == null) {
                AppHelpers.showToast("提交失败，请稍候重试！")
                return
            }

            // On success the image list is emptied before redrawing, so refreshImageViews shows
            // only the add entry in slot 0 and hides the other three slots.
            editView.selectedImages.clear()
            editView.refreshImageViews()
            editView.DEFAULT_INDEX.editText.setText("")
            AppHelpers.showToast("提交成功")

            // The host callback is told last, after the form is cleared. With no callback set,
            // nothing more happens.
            editView.selectPictureAction?.onCommitSuccess()
        }
    }


    /**
     * Each remove listener keeps the slot index it was created for. refreshImageViews replaces it
     * on every redraw, so the index matches the list as of the last redraw.
     */
    inner class ImageRemoveListener(val index: Int): OnClickListener {
        override fun onClick(v: View?) {
            // Out-of-range indexes are ignored instead of throwing from removeAt; for example,
            // index 3 is ignored after the list shrank to two images.
            if (this.index < 0 || this.index >= selectedImages.size) {
                return
            }
            selectedImages.removeAt(this.index)
            refreshImageViews()
        }
    }


    // The add slot asks the screen for a picture (case 0 of the merged app.callbacks.ViewClickListener).
    val pickImageListener = OnClickListener { selectPictureAction?.onSelectPicture() }



    /**
     * Set to true by onSubmitClick before sending; this class never sets it back to false.
     */
    var submitting = false
    var selectPictureAction: SelectPictureCallback? = null
    /**
     * Holds the four picture slot roots in display order, so slot n pairs with selectedImages[n].
     */
    val selectPictureViews = ArrayList<View>()
    val selectedImages = ArrayList<FeedbackSelectedImage>()
    val maxContentLength = 500
    /**
     * Binding assembled by hand in init; every child view reference in this class goes through it.
     */
    val DEFAULT_INDEX: FeedbackEditViewLayoutBinding

    init {
        this.orientation = VERTICAL
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val layout: View = LayoutInflater.from(context).inflate(
            R.layout.feedback_edit_view_layout,
            this
        )
        // id is reassigned before each lookup, so when a lookup fails and the block returns null,
        // the exception message names the resource that was missing.
        var id = R.id.feedback_edit_view_commit_view
        DEFAULT_INDEX = layout.run {
            val commitView = ViewBindings.findChildViewById<TextView>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_contact_container
            val contactContainer = ViewBindings.findChildViewById<LinearLayout>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_contact_copy
            val contactCopy = ViewBindings.findChildViewById<TextView>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_contact_number
            val contactNumber = ViewBindings.findChildViewById<TextView>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_contact_title
            ViewBindings.findChildViewById<TextView>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_edit_text
            val editText = ViewBindings.findChildViewById<EditText>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_images_container
            val imagesContainer = ViewBindings.findChildViewById<LinearLayout>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_images_title
            val imagesTitle = ViewBindings.findChildViewById<TextView>(this, id)
                ?: return@run null
            id = R.id.feedback_edit_view_picture_1
            val layout1 = ViewBindings.findChildViewById<View>(this, id) ?: return@run null
            // Each picture slot is an included layout bound with FeedbackUploadImageItemBinding,
            // and its binding is built only after its root is found.
            val imageLayout1 = FeedbackUploadImageItemBinding.bind(layout1)
            id = R.id.feedback_edit_view_picture_2
            val layout2 = ViewBindings.findChildViewById<View>(this, id) ?: return@run null
            val imageLayout2 = FeedbackUploadImageItemBinding.bind(layout2)
            id = R.id.feedback_edit_view_picture_3
            val layout3 = ViewBindings.findChildViewById<View>(this, id) ?: return@run null
            val imageLayout3 = FeedbackUploadImageItemBinding.bind(layout3)
            id = R.id.feedback_edit_view_picture_4
            val layout4 = ViewBindings.findChildViewById<View>(this, id) ?: return@run null
            val imageLayout4 = FeedbackUploadImageItemBinding.bind(layout4)
            return@run FeedbackEditViewLayoutBinding(
                this@FeedbackEditView, commitView, contactContainer, contactCopy,
                contactNumber, editText, imagesContainer, imagesTitle, imageLayout1,
                imageLayout2, imageLayout3, imageLayout4
            )
        } ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(id)}")

        DEFAULT_INDEX.editText.setOnTouchListener(ParentTouchListener.instance)
        // The filter caps typed and pasted text at maxContentLength, matching the upper check in
        // onSubmitClick.
        DEFAULT_INDEX.editText.filters = arrayOf(InputFilter.LengthFilter(maxContentLength))
        DEFAULT_INDEX.commitView.setOnClickListener {
            onSubmitClick(this)
        }
        // Inside this block, unqualified names resolve to FeedbackConfig members, so tipText reads
        // FeedbackConfig.tipText.
        FeedbackConfig.run {
            DEFAULT_INDEX.commitView.text = "提交留言"
            DEFAULT_INDEX.imagesTitleView.visibility = View.VISIBLE
            DEFAULT_INDEX.imagesContainerView.visibility = VISIBLE

            // The local copy lets the null check and the assignment read the same value. A null or
            // empty tip hides the whole contact row; otherwise the tip is shown in the number
            // view.
            val tipText = tipText
            if (tipText.isNullOrEmpty()) {
                DEFAULT_INDEX.contactContainerView.visibility = GONE
            } else {
                DEFAULT_INDEX.contactContainerView.visibility = View.VISIBLE
                DEFAULT_INDEX.contactNumberView.text = tipText
            }
        }
        DEFAULT_INDEX.contactCopyView.setOnClickListener(CloseClickListener(context, 1))
        // Cleared first so the list holds exactly the four slots, since refreshImageViews iterates
        // by its size.
        selectPictureViews.clear()
        selectPictureViews.add(DEFAULT_INDEX.pictureLayout1.root)
        selectPictureViews.add(DEFAULT_INDEX.pictureLayout2.root)
        selectPictureViews.add(DEFAULT_INDEX.pictureLayout3.root)
        selectPictureViews.add(DEFAULT_INDEX.pictureLayout4.root)
        // The first redraw is posted to the view's message queue instead of running inside the
        // constructor.
        post {
            refreshImageViews()
        }

    }

    /**
     * Joins the non-empty upload IDs with commas in list order, so IDs a, null, b give "a,b".
     * Images without an ID are skipped, and an empty list gives an empty string.
     */
    private fun getUploadImageIds(): String {
        val uploadIds = StringBuilder()
        for (imageState in selectedImages) {
            if (imageState.imageUploadId.isNullOrEmpty()) {
                continue
            }
            if (uploadIds.isNotEmpty()) {
                uploadIds.append(",")
            }
            uploadIds.append(imageState.imageUploadId)
        }

        return uploadIds.toString()
    }

    /**
     * Redraws every slot from selectedImages by index. Slot n shows image n, the slot whose index
     * equals the image count becomes the add entry, and later slots turn invisible. With two
     * images, slots 0 and 1 show pictures, slot 2 shows the add entry and slot 3 is hidden. With
     * four images, no add entry appears.
     */
    fun refreshImageViews() {
        val imageCount = selectedImages.size
        val viewCount = selectPictureViews.size
        for (index in 0 until viewCount) {
            // Slots whose root is not a ViewGroup are skipped and left untouched.
            val itemView = selectPictureViews[index] as? ViewGroup ?: continue
            val image = selectedImages.getOrNull(index)
            // The slot right after the last selected image shows the "add picture" entry
            val isLastImage = imageCount == index

            // Each slot layout must contain these three IDs; a missing one throws through the
            // non-null assertion.
            val pictureView = itemView.findViewById<ImageView>(R.id.feedback_upload_image_image)!!
            val closeView = itemView.findViewById<View>(R.id.feedback_upload_image_close)!!
            val progressView = itemView.findViewById<View>(R.id.feedback_upload_image_progress)!!

            // Old listeners are dropped first because a slot can switch between add entry and
            // picture from one redraw to the next.
            pictureView.setOnClickListener(null)
            closeView.setOnClickListener(null)

            if (image == null) {
                if (isLastImage) {
                    itemView.visibility = View.VISIBLE
                    pictureView.setImageResource(R.mipmap.feedback_default_image)
                    closeView.visibility = INVISIBLE
                    progressView.visibility = INVISIBLE
                    pictureView.setOnClickListener(pickImageListener)
                } else {
                    itemView.visibility = INVISIBLE
                    continue
                }
            } else {
                itemView.visibility = View.VISIBLE
                // A finished upload with a stored ID shows the local picture, while one finished
                // without an ID shows the error image. Neither case shows the progress view.
                if (image.isUploadDone()) {
                    progressView.visibility = INVISIBLE
                    if (image.hasValidUploadId()) {
                        ImageLoader.load(pictureView, image.imagePictureUri, null, R.mipmap.feedback_picture_error, null)
                    } else {
                        pictureView.setImageResource(R.mipmap.feedback_picture_error)
                    }
                } else {
                    // For an unfinished upload, the picture loads from its URI and the progress
                    // view shows only in state 1; any other state leaves it hidden.
                    ImageLoader.load(pictureView, image.imagePictureUri, null, R.mipmap.feedback_picture_error, null)
                    if (image.isUploading()) {
                        progressView.visibility = View.VISIBLE
                    } else {
                        progressView.visibility = INVISIBLE
                    }
                }
                closeView.visibility = View.VISIBLE
                // The close button removes this slot's index from selectedImages and redraws.
                closeView.setOnClickListener(ImageRemoveListener(index))
            }
        }
    }

}
