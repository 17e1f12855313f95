/*
 * Fragment whose cloud row opens the cloud file page for a logged-in user and sends everyone else
 * to login, tagged with this class's simple name plus "@AfsCloud". The cloud page is started with
 * request code 200. When a result for that code comes back, an event is posted on the default
 * EventBus, whatever the resultCode.
 */
package com.rendalix.afspdf.module.cloud

import android.content.Intent
import com.rendalix.afspdf.databinding.FragmentCloudBinding
import com.rendalix.afspdf.module.sign.ui.LoginActivity
import unnamed.Analytics2
import unnamed.BaseFragment
import unnamed.EventMessage
import unnamed.LoginSession
import org.greenrobot.eventbus.EventBus

class CloudFragment : BaseFragment<FragmentCloudBinding>() {

    companion object {

        const val CLOUD_REQUEST_CODE = 200
        @JvmStatic
        fun newInstance(): CloudFragment {
            val fragment = CloudFragment()
            return fragment
        }
    }
    override fun initView() {
        binding.rlAfsCloud.setOnClickListener {
            if (!LoginSession.getInstance().isLogin) {
                LoginActivity.start(mActivity,(this::class.java.simpleName).plus("@AfsCloud"))
                // Returning here skips both the cloud page and the analytics event.
                return@setOnClickListener
            }
            CloudActivity.start(mActivity,"","Example Cloud", CLOUD_REQUEST_CODE);
            Analytics2.logEvent("OpenAFSCloudFilePage")
        }
    }
    /**
     *  Posts event 10 when returning from the cloud page
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            CLOUD_REQUEST_CODE->{
                EventBus.getDefault().post(EventMessage(10))
            }
        }
    }
}
