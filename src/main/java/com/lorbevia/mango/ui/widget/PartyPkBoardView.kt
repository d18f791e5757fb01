/*
 * Shows a two-sided PK board: the score of each side, a progress bar split by the score share,
 * level badges, a countdown, and one of three clickable layouts picked by state. updateFromBoard
 * pushes scores and levels into the views. setPkTime loads the seconds into CountdownHandler, and
 * startCountdown starts its one-second loop on the main looper, which writes the formatted time
 * back through setCountDownTime. When pkResultSvgaView finishes, its callback reads pkResult and
 * starts the punish animation on svgaView. When that finishes, pkResult is cleared and isHost
 * picks the layout to restore.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard
import com.lorbevia.mango.data.im.payload.audio.PartyPkEnd
import com.lorbevia.mango.databinding.PartyPkBoardBinding
import com.lorbevia.mango.util.TimeUtils
import java.lang.ref.WeakReference
import java.util.Locale

class PartyPkBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    var binding: PartyPkBoardBinding = PartyPkBoardBinding.inflate(LayoutInflater.from(context), this, true)
    
    // Animation & Parser
    var svgaParser: SVGAParser = SVGAParser(context)
    
    // Event Listeners
    var onActionListener: ActionListener? = null

    // Callbacks
    interface ActionListener {
        fun onStart()
        fun onCancel()
        fun onConfirm()
    }

    // 待展示的PK结果
    var pkResult: PartyPkEnd? = null

    // 进度条两端的最小比例
    var defProgress: Float = 0.08f

    // 动画播完后据此选择恢复的布局
    var isHost: Boolean? = false

    // Internal Handler for Countdown
    lateinit var countdownHandler: CountdownHandler

    /**
     * The handler is created here, so hide, startCountdown, stopCountdown and setPkTime can be
     * called right after construction.
     */
    init {
        initHandler()
        setupViews()
    }
    
    fun setupViews() {
        // Setup Listeners
        binding.layoutThree.setOnClickListener { 
             onActionListener?.onStart()
        }
        
        binding.layoutFive.setOnClickListener { 
             onActionListener?.onCancel()
        }
        
        binding.layoutFour.setOnClickListener { 
             onActionListener?.onConfirm()
        }

        binding.boldTextThree.text = String.format(context.getString(R.string.level_format), 1)
        binding.boldTextOne.text = String.format(context.getString(R.string.level_format), 1)

        // Result animation finished: play the punish animation, or restore the layout on a draw
        binding.pkResultSvgaView.callback = object : SVGACallback {
            override fun onFinished() {
                // If pkResult is null when the result animation ends, nothing runs and the current
                // layout stays.
                pkResult?.let { end ->
                    when (end.result) {
                        // Side 0 loads the red asset for LEFT and side 1 loads the blue asset for
                        // RIGHT.
                        PartyPkEnd.PartyResult.LEFT -> playPunishAnimation(end.level, 0)
                        PartyPkEnd.PartyResult.RIGHT -> playPunishAnimation(end.level, 1)
                        // A draw plays no punish animation, so the layout is restored at once.
                        PartyPkEnd.PartyResult.DRAW -> {
                            if (isHost == true) {
                                showEndLayout()
                            } else {
                                showStartLayout()
                            }
                        }
                        else -> {}
                    }
                }
            }

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onRepeat() {}

            override fun onPause() {}
        }

        // Punish animation finished: clear the result and restore the layout
        binding.svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                pkResult = null
                if (isHost == true) {
                    showEndLayout()
                } else {
                    showStartLayout()
                }
            }

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onRepeat() {}

            override fun onPause() {}
        }
    }
    
    // --- Actions ---
    
    fun setCountDownTime(time: String) {
        binding.boldTextTwo.text = time
    }
    
    /**
     * Cancels pending ticks but keeps remainingSeconds, so a later startCountdown without
     * setPkTime resumes from the old value.
     */
    fun hide() {
        visibility = View.GONE
        showStartLayout()
        stopCountdown()
    }

    fun updateLevelViews(
        previousLevel: Int,
        newLevel: Int
    ) {
        // Level 0 hides the badge. Levels 1 to 3 choose x1 to x3. Any other nonzero level shows
        // the badge with whatever image it already had.
        if (previousLevel == 0) {
            binding.imageView2.visibility = View.GONE
        } else {
            binding.imageView2.visibility = View.VISIBLE
        }
        if (newLevel == 0) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.VISIBLE
        }
        val prevLevel = String.format(context.getString(R.string.level_format), previousLevel)
        binding.boldTextThree.text = prevLevel
        val newLevelText = String.format(context.getString(R.string.level_format), newLevel)
        binding.boldTextOne.text = newLevelText
        when (previousLevel) {
            1 -> {
                binding.imageView2.setImageResource(R.drawable.x1)
            }

            2 -> {
                binding.imageView2.setImageResource(R.drawable.x2)
            }

            3 -> {
                binding.imageView2.setImageResource(R.drawable.x3)
            }
        }
        when (newLevel) {
            1 -> {
                binding.imageView.setImageResource(R.drawable.x1)
            }

            2 -> {
                binding.imageView.setImageResource(R.drawable.x2)
            }

            3 -> {
                binding.imageView.setImageResource(R.drawable.x3)
            }
        }
    }
    
    fun updateScores(
        previousScore: Long,
        newScore: Long
    ) {
        // If both scores are 0, the bar is split evenly at 0.5 so there is no division by zero.
        val totalScore = previousScore + newScore
        binding.textView2.text = previousScore.toString()
        binding.textView.text = newScore.toString()
        if (totalScore == 0L) {
            binding.progressBar.setProgress(0.5f)
        } else {
            // 格式化 float score
            var score = String.format(Locale.ENGLISH, "%.1f", previousScore.toFloat() / totalScore).toFloat()
            if (score <= defProgress) {
                score = defProgress
            } else if (score >= 1 - defProgress) {
                score = 1 - defProgress
            }
            binding.progressBar.setProgress(score)
        }
    }

    /**
     * Level picks the tier outside 1 to 3 and side picks the colour. An unknown level leaves the
     * file empty, so nothing plays and svgaView's finish callback is not triggered by this call.
     */
    fun playPunishAnimation(level: Int, side: Int) {
        // Select Asset based on level and SIDE
        val file = when(level) {
            1 -> if (side==0) "svga/punish_shoes_level_first_red.svga" else "svga/punish_shoes_level_first_blue.svga"
            2 -> if (side==0) "svga/punish_shoes_level_second_red.svga" else "svga/punish_shoes_level_second_blue.svga"
            3 -> if (side==0) "svga/punish_shoes_level_third_red.svga" else "svga/punish_shoes_level_third_blue.svga"
            else -> ""
        }
        
        if (file.isNotEmpty()) {
            svgaParser.decodeFromAssets(file, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Decoding is asynchronous, so the animation starts only in the completion
                        // callback. On a decode error nothing plays.
                        binding.svgaView.setImageDrawable(SVGADrawable(videoItem))
                        binding.svgaView.startAnimation()
                    }
                    override fun onError() {}
                })
        }
    }

    // --- State Transitions ---
    
     fun showStartLayout() {
         // The non-host layout: only layoutFive, the cancel action, is shown.
         binding.layoutThree.visibility = View.GONE
         binding.layoutFive.visibility = View.VISIBLE
         binding.layoutFour.visibility = View.GONE
         resetScores()
    }
    
    fun startCountdown() {
        // Shows only layoutFour, the confirm action, together with both badges and both score
        // areas.
        binding.layoutThree.visibility = View.GONE
        binding.layoutFive.visibility = View.GONE
        binding.layoutFour.visibility = View.VISIBLE
        binding.imageView2.visibility = View.VISIBLE
        binding.imageView.visibility = View.VISIBLE
        binding.layoutTwo.visibility = View.VISIBLE
        binding.layoutOne.visibility = View.VISIBLE

        // The score texts start at 0, but the bar keeps whatever split it had before.
        binding.textView2.text = "0"
        binding.textView.text = "0"

        // Start the looping timer
        countdownHandler.sendEmptyMessage(0)

        // The indicator is shown at the same moment the first tick is posted. That tick does
        // nothing unless setPkTime has first given a positive number of seconds.
        binding.progressBar.setIndicatorVisible(true)
    }
    
    fun stopCountdown() {
        // Each tick schedules the next one, so removing the pending what 0 message ends the loop.
        countdownHandler.removeMessages(0)
    }

    fun resetScores() {
        binding.layoutTwo.visibility = View.VISIBLE
        binding.layoutOne.visibility = View.VISIBLE
        // Both badges are hidden even though setLevelDisplay below sets level 1 images on them.
        binding.imageView2.visibility = View.GONE
        binding.imageView.visibility = View.GONE

        binding.progressBar.setProgress(0.5f)
        binding.progressBar.setIndicatorVisible(false)
        
        // Both sides show the placeholder string instead of a number.
        binding.textView2.text = context.getString(R.string.party_pk_numerical)
        binding.textView.text = context.getString(R.string.party_pk_numerical)
        setLevelDisplay(1, 1)
    }

     fun showEndLayout() {
         // The host layout: only layoutThree, the start action, is shown.
         binding.layoutThree.visibility = View.VISIBLE
         binding.layoutFive.visibility = View.GONE
         binding.layoutFour.visibility = View.GONE
         resetScores()
    }

    // 设置两边的档位
     fun setLevelDisplay(
        left: Int,
        right: Int
    ) {
        // Sets the texts and images only. Unlike updateLevelViews, it does not change badge
        // visibility, and levels outside 1 to 3 keep their old image.
        binding.boldTextThree.text = String.format(context.getString(R.string.level_format), left)
        binding.boldTextOne.text = String.format(context.getString(R.string.level_format), right)
        when (left) {
            1 -> {
                binding.imageView2.setImageResource(R.drawable.x1)
            }

            2 -> {
                binding.imageView2.setImageResource(R.drawable.x2)
            }

            3 -> {
                binding.imageView2.setImageResource(R.drawable.x3)
            }
        }
        when (right) {
            1 -> {
                binding.imageView.setImageResource(R.drawable.x1)
            }

            2 -> {
                binding.imageView.setImageResource(R.drawable.x2)
            }

            3 -> {
                binding.imageView.setImageResource(R.drawable.x3)
            }
        }
    }
    
    fun initHandler() {
        // Bound to the main looper, so each tick runs on the UI thread where it changes views.
        countdownHandler = CountdownHandler(Looper.getMainLooper(), this)
    }
    
    // Countdown handler; holds the view weakly to avoid leaks.
    class CountdownHandler(looper: Looper, boardView: PartyPkBoardView) : Handler(looper) {
        /**
         * If the view has been collected, ticks still count down and reschedule without showing
         * anything.
         */
        private val boardRef: WeakReference<PartyPkBoardView> = WeakReference(boardView)
        private var remainingSeconds: Long = 0

        fun setRemainingSeconds(value: Long) {
            remainingSeconds = value
        }

        override fun handleMessage(msg: Message) {
            // Only messages with what 0 belong to the countdown loop.
            if (msg.what != 0) return
            // Ends the loop at zero. Starting from 3, the display shows 3, 2 and 1 one second
            // apart, and 0 is never shown.
            if (remainingSeconds <= 0) return

            boardRef.get()?.run {
                setCountDownTime(TimeUtils.formatMinutesSeconds(remainingSeconds))
            }

            // Decremented after the display, so the shown value is the count before this second
            // passes.
            remainingSeconds--
            sendEmptyMessageDelayed(0, 1000)
        }
    }
    
    // Sets the remaining countdown seconds
    fun setPkTime(time: Long) {
        // Must be called before startCountdown, because the loop does nothing while the count is 0
        // or less.
        countdownHandler.setRemainingSeconds(time)
    }
    
    /**
     * Scores and levels change only when the board and both sides are non-null. Otherwise the
     * views keep their current values.
     */
    fun updateFromBoard(board: PartyPkBoard?) {
        board?.leftData?.let { left ->
            board.rightData?.let { right ->
                updateScores(left.score, right.score)
            }
        }
        board?.leftData?.let { left ->
            board.rightData?.let { right ->
                updateLevelViews(left.level, right.level)
            }
        }
    }

}
