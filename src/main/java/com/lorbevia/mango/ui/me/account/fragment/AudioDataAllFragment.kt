/*
 * Shows a two-page ViewPager of AudioDataAllItemFragment pages (built with 1 and 2), kept in step
 * with a two-button RadioGroup, plus a certification banner whose visibility and scrolling text
 * depend on the current user's hostType. initViews attaches the tabAdapter and reads the
 * mTabTitles that initView creates, so initView has to run first. initData starts observing the
 * certification result, which stores certStatus. A banner click then reads certStatus to choose
 * between CertTypeActivity and CertResultActivity.
 */
package com.lorbevia.mango.ui.me.account.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.CertResult
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.FragmentAudioDataAllBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.BaseFragment
import com.lorbevia.mango.ui.me.account.adapter.AudioDataTagTabAdapter
import com.lorbevia.mango.ui.me.certified.CertResultActivity
import com.lorbevia.mango.ui.me.certified.CertTypeActivity
import com.lorbevia.mango.vm.AnchorCertViewModel

/**
 * 用户/主播的音频数据的页面
 */
class AudioDataAllFragment : BaseFragment() {
    /*** 认证状态  */
    private var certStatus: String? = null
    lateinit var mBinding: FragmentAudioDataAllBinding
    lateinit var mTabTitles: Array<String>
    lateinit var mCertViewModel: AnchorCertViewModel
    private var tabAdapter: AudioDataTagTabAdapter? = null

    private fun observeCertStatus() {
        mCertViewModel.fetchCertResult().observe(this) { response ->
            onCertStatusChanged(
                response
            )
        }
    }

    /**
     * On success certStatus becomes the result's status, or an empty string when data is null. On
     * failure it keeps its previous value, which is null until a fetch succeeds.
     */
    private fun onCertStatusChanged(response: ApiResult<*>) {
        if (response.isSuccess) {
            val result = response.data as CertResult?
            certStatus = if (result != null) result.status else ""

            // 获取认证状态成功
        }

        // 获取认证状态出错，不做任何处理
    }

    /**
     * Maps secondRadioButton to page 0 and firstRadioButton to page 1, the inverse of
     * onPageSelected below, so both controls stay consistent whichever one the user touches.
     */
    private fun onTabRadioChecked(group: RadioGroup?, checkedId: Int) {
        if (mBinding.secondRadioButton.isChecked) {
            mBinding.viewPager.currentItem = 0
        } else if (mBinding.firstRadioButton.isChecked) {
            mBinding.viewPager.currentItem = 1
        }
    }

    /**
     * For hostType 0 this always opens CertTypeActivity with 2. Other values outside 0 to 2, such
     * as 3, start nothing.
     */
    private fun onCertButtonClick(hostType: Int, view: View?) {
        when (hostType) {
            0 -> startActivity(
                CertTypeActivity.createIntent(
                    context,
                    2
                )
            )
            // A null or empty certStatus, for example a click before the fetch returns, opens
            // CertTypeActivity, as does "ADMIN_SUCCESS". Any other status opens
            // CertResultActivity.
            1, 2 -> if (TextUtils.isEmpty(
                    certStatus
                )
            ) {
                startActivity(
                    CertTypeActivity.createIntent(
                        context,
                        2
                    )
                )
            } else if (certStatus == "ADMIN_SUCCESS") {
                startActivity(
                    CertTypeActivity.createIntent(
                        context,
                        2
                    )
                )
            } else {
                startActivity(CertResultActivity.createIntent(context))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_audio_data_all
    }

    override fun initView(arguments: Bundle?) {
        mCertViewModel = ViewModelProvider(this).get(
            AnchorCertViewModel::class.java
        )
        mTabTitles =
            arrayOf(getString(R.string.title_revenue_my), getString(R.string.title_revenue_hall))
        val list = ArrayList<Fragment>()
        list.add(AudioDataAllItemFragment(1))
        list.add(AudioDataAllItemFragment(2))
        // childFragmentManager is used because the pages are nested inside this fragment.
        tabAdapter = AudioDataTagTabAdapter(childFragmentManager, list, mTabTitles)
    }

    override fun initViews(view: View) {
        mBinding = FragmentAudioDataAllBinding.bind(view)
        mBinding.viewPager.adapter = tabAdapter
        // The limit equals the tab count (2), so both pages stay alive instead of being recreated
        // when the user swipes.
        mBinding.viewPager.setOffscreenPageLimit(mTabTitles.size)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Checking one button and unchecking the other keeps the radio state in step when the
            // page changes by swiping.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding.secondRadioButton.isChecked = true
                        mBinding.firstRadioButton.isChecked = false
                    }
                    1 -> {
                        mBinding.secondRadioButton.isChecked = false
                        mBinding.firstRadioButton.isChecked = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mBinding.viewPager.currentItem = 0
        // The listener is attached after the initial page is set, so the setup above does not
        // route through onTabRadioChecked.
        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onTabRadioChecked(
                group,
                checkedId
            )
        }
        // The view must be selected for the marquee text to scroll.
        mBinding.marqueeText.isSelected = true
        mBinding.marqueeText.setMarquee(true)
        // hostType is read once and captured by the click listener below, so a later change to the
        // user only takes effect when the view is rebuilt.
        val hostType = UserManager.getInstance().user.hostType
        when (hostType) {
            0 -> {
                mBinding.linearLayout.visibility = View.VISIBLE
                mBinding.marqueeText.text = getString(R.string.becomeAnchorTips)
            }
            1 -> {
                mBinding.linearLayout.visibility = View.VISIBLE
                mBinding.marqueeText.text = getString(R.string.certificationExamined)
            }
            2 -> {
                mBinding.linearLayout.visibility = View.GONE
                mBinding.marqueeText.text = getString(R.string.anchorSituation)
            }
            // For hostType 3 the banner is hidden and its text is left unchanged. Values outside 0
            // to 3 keep the layout defaults.
            3 -> mBinding.linearLayout.visibility = View.GONE
        }
        mBinding.linearLayout.setOnClickListener { view -> onCertButtonClick(hostType, view) }
    }

    override fun initData() {
        // Observing with the fragment as lifecycle owner delivers results only while the fragment
        // is started.
        observeCertStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
