/*
 * Lets a host set three battle values: join mode (0, 1 or 2), duration (5, 10 or 15) and an on/off
 * flag (0 or 1), seeded from an AudioConfig passed in arguments. create packs the arguments,
 * onCreate reads them into fields, and onCreateView calls initViews, which reflects the fields
 * into the widgets before attaching listeners that write radio changes back. A tap on the toggle
 * text runs confirmSettings, which flips the on flag and reports all three values to
 * BattleSettingListener. While a battle is in progress the toggle is disabled, so confirmation
 * cannot be triggered from it.
 */
package com.lorbevia.mango.ui.audio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.AudioConfig
import com.lorbevia.mango.databinding.DialogPartyBattleSettingBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.vm.AudioViewModel

/**
 * PK 对战设置弹窗。
 *
 * 允许主持设置 PK 参数：
 * - 加入方式
 * - 对战时长（5 / 10 / 15）
 * - 开关（打开 / 关闭）
 *
 * 通过 [BattleSettingListener] 回调传递配置。
 */
class PartyBattleSettingDialog : BaseDialog(), View.OnClickListener {

    /** PK 设置确认回调。 */
    interface BattleSettingListener {
        fun onSettingsConfirmed(join: Int, on: Int, time: Int)
        fun onCancelled()
    }

    private var listener: BattleSettingListener? = null
    /**
     * These defaults (5 minutes, join 0, off) remain whenever no config argument is present.
     */
    private var battleTime: Int = 5
    private var battleJoin: Int = 0
    private var battleOn: Int = 0
    private var pkInProgress: Boolean = false
    private var config: AudioConfig? = null

    /** 对战时长选项。 */
    private val fiveMinutes = 5

    private val tenMinutes = 10

    private val fifteenMinutes = 15
    lateinit var binding: DialogPartyBattleSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131820777)
        // Runs before onCreateView, so updateUi already sees the values taken from the config.
        loadArguments()
    }

    fun loadArguments() {
        arguments?.let {
            it.getLong(ARG_LIVE_ID, 0L)
            config = it.getParcelable(ARG_BATTLE_CONFIG)
            // A missing config leaves the field defaults untouched.
            config?.let { cfg ->
                battleJoin = cfg.battleJoin
                battleTime = cfg.battleTime
                battleOn = cfg.battleOn
            }
            pkInProgress = it.getBoolean(ARG_BATTLE_ING, false)
        }
        val vm = ViewModelProvider(requireActivity())[AudioViewModel::class.java]
        setViewModel(vm)
    }

    fun setViewModel(vm: AudioViewModel) {
        // 视图模型不做保存。
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartyBattleSettingBinding.inflate(inflater, null, false)
        initViews()
        return binding.root
    }

    fun initViews() {
        // The widgets are set from the fields before the change listeners are attached, so the
        // initial checks do not pass through the handlers.
        updateUi()

        binding.imageView.setOnClickListener(this)
        binding.textView.setOnClickListener(this)

        binding.radioGroup2.setOnCheckedChangeListener { _, id ->
            onBattleTimeChanged(id)
        }


        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            onJoinModeChanged(checkedId)
        }
    }

    fun updateUi() {
        // A value outside 5, 10 and 15 checks no button and stays in battleTime until the user
        // picks one; for example, 20 leaves the group unchecked.
        when (battleTime) {
            fiveMinutes -> binding.radioButton5.isChecked = true
            tenMinutes -> binding.radioButton6.isChecked = true
            fifteenMinutes -> binding.radioButton4.isChecked = true
        }

        when (battleJoin) {
            0 -> binding.radioButton2.isChecked = true
            1 -> binding.radioButton3.isChecked = true
            2 -> binding.radioButton1.isChecked = true
        }

        // Any value other than 0 or 1 leaves the toggle's selection and text as they are in the
        // layout.
        when (battleOn) {
            0 -> {
                binding.textView.isSelected = true
                binding.textView.text = context?.getString(2131755983)
            }
            1 -> {
                binding.textView.isSelected = false
                binding.textView.text = context?.getString(2131755982)
            }
        }

        // The toggle is disabled and dimmed to 0.32 alpha, so taps on it never reach
        // confirmSettings while a battle runs.
        if (pkInProgress) {
            binding.textView.isEnabled = false
            binding.textView.alpha = 0.32f
        } else {
            binding.textView.isEnabled = true
            binding.textView.alpha = 1.0f
        }
    }

    private fun onBattleTimeChanged(checkedId: Int) {
        when (checkedId) {
            // The ID-to-value pairs here must mirror those in updateUi, where radioButton4 is 15
            // minutes, or reopening the dialog would show a different choice.
            R.id.radioButton5 -> battleTime = fiveMinutes
            R.id.radioButton6 -> battleTime = tenMinutes
            R.id.radioButton4 -> battleTime = fifteenMinutes
        }
    }

    private fun onJoinModeChanged(checkedId: Int) {
        when (checkedId) {
            R.id.radioButton2 -> battleJoin = 0
            R.id.radioButton3 -> battleJoin = 1
            R.id.radioButton1 -> battleJoin = 2
        }
    }

    fun setListener(action: BattleSettingListener?) {
        this.listener = action
    }

    fun confirmSettings() {
        // Turning off resets the other values: join 2, time 15, on 1 reports (0, 0, 5). Turning on
        // keeps them: join 2, time 15, on 0 reports (2, 1, 15).
        when (battleOn) {
            1 -> {
                battleJoin = 0
                battleTime = 5
                battleOn = 0
            }
            0 -> {
                battleOn = 1
            }
        }
        // Without a listener the method returns after the fields have changed, and the dialog
        // stays open.
        val l = listener ?: return
        l.onSettingsConfirmed(battleJoin, battleOn, battleTime)
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancelling only notifies the listener; the dialog itself does not dismiss here.
            R.id.imageView -> listener?.onCancelled()
            R.id.textView -> confirmSettings()
        }
    }

    /**
     * 将窗口设为全宽并贴底显示。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        /**
         * These keys tie create to loadArguments, and both sides must use the same strings.
         */
        private const val ARG_BATTLE_CONFIG = "party_pk_config"
        private const val ARG_LIVE_ID = "party_live_id"
        private const val ARG_BATTLE_ING = "party_pk_ing"

        /**
         * 创建 PK 设置弹窗。
         *
         * @param liveId PK 对话框关联的直播 ID。
         * @param battleConfig PK 配置。
         * @param isPkInProgress PK 是否正在进行中。
         * @return 已配置的 [PartyBattleSettingDialog] 实例。
         */
        fun create(liveId: Long, battleConfig: AudioConfig, isPkInProgress: Boolean): PartyBattleSettingDialog {
            // Because the values go into fragment arguments, they are restored along with the
            // fragment and read again in onCreate.
            val args = Bundle()
            args.putLong(ARG_LIVE_ID, liveId)
            args.putParcelable(ARG_BATTLE_CONFIG, battleConfig)
            args.putBoolean(ARG_BATTLE_ING, isPkInProgress)
            val dialog = PartyBattleSettingDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
