/*
 * Renders one participant's panel in a PK round: name, score, rank styling, top contributors,
 * result, punishment video, floating score changes and a punish button. Callers push data through
 * bindUser, updateRankView and the pkResult property, and clicks go back out through
 * onPkAnchorViewListener. Assigning pkResult calls updateResultView, which plays the result
 * animation once and afterwards shows only the static icon, tracked by resultAnimCompleted. reset,
 * resetPkState and clearDisplay clear overlapping sets of state: only reset and clearDisplay clear
 * resultAnimCompleted, and clearDisplay keeps the name.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.pk.PkPunish
import com.lorbevia.mango.data.im.payload.pk.PkResult
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.databinding.PkAnchorViewBinding
import com.lorbevia.mango.ui.live.adapter.PkBoardContributionAdapter
import com.lorbevia.mango.ui.widget.anim.PkReceiveValueSurfaceView
import com.lorbevia.mango.util.DensityUtils

class PkAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = PkAnchorViewBinding.inflate(LayoutInflater.from(context), this, true)

    var onPkAnchorViewListener: PkAnchorListener? = null
    /**
     * Read only by updateResultTagVisibility, where true keeps the punish button hidden.
     */
    private var anchor: Boolean = false
    var pkBegin = false
    var pkResult: PkResult.Result? = null
        set(value) {
            field = value
            updateResultView(value)
        }
    // Set once the result animation has played, so the static icon is shown instead of replaying it
    var resultAnimCompleted: Boolean = false
        /**
         * Only this class changes it: the animation's onStart sets it true, and reset and
         * clearDisplay set it back to false.
         */
        private set
    /**
     * Cached rank that bindUser compares against to skip restyling; 0 means no rank decoration.
     */
    private var rank: Int = 0

    private var contributionAdapter: PkBoardContributionAdapter? = null

    interface PkAnchorListener {
        fun onAvatarClick()
        fun onContributorClick()
        fun onFollowClick()
        fun onPkStart()
    }

    init {
        contributionAdapter = PkBoardContributionAdapter()
        binding.contributionRecycler.layoutManager = OverlapLayoutManager(context)
        binding.contributionRecycler.adapter = contributionAdapter
        binding.root.setOnClickListener { onPkAnchorViewListener?.onAvatarClick() }
        binding.nameText.setOnClickListener { onPkAnchorViewListener?.onAvatarClick() }
        binding.contributionRecycler.setOnClickListener { onPkAnchorViewListener?.onContributorClick() }
        binding.followButton.setOnClickListener { onPkAnchorViewListener?.onFollowClick() }
        // The button disables itself and changes its text before notifying, so further taps cannot
        // fire onPkStart again until reset, resetPkState or clearDisplay re-enable it.
        binding.pkButton.setOnClickListener {
            binding.pkButton.isEnabled = false
            binding.pkButton.text = resources.getString(R.string.multiple_punish_disable)
            onPkAnchorViewListener?.onPkStart()
        }
        contributionAdapter?.setOnItemClickListener { _, _, _ ->
            onPkAnchorViewListener?.onContributorClick()
        }
        // The flag is set on start rather than finish, so a pkResult assigned during playback
        // shows the static icon instead of restarting the animation; finish or error reveals the
        // icon that updateResultView hid.
        binding.resultView.playListener = object : PkResultView.ResultPlayListener {
            override fun onStart() {
                resultAnimCompleted = true
            }

            override fun onFinish() {
                binding.resultIcon.visibility = View.VISIBLE
            }

            override fun onError() {
                binding.resultIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The when is exhaustive over the three results, so adding a result value forces a new branch
     * here and in getResultIconRes.
     */
    private fun getSvgaPath(result: PkResult.Result): String {
        return when (result) {
            PkResult.Result.WIN -> "svga/multiple_pk_win.svga"
            PkResult.Result.LOSE -> "svga/multiple_pk_lose.svga"
            PkResult.Result.TIE -> "svga/multiple_pk_draw.svga"
        }
    }

    private fun getResultIconRes(result: PkResult.Result): Int {
        return when (result) {
            PkResult.Result.WIN -> R.drawable.ic_multiple_pk_win
            PkResult.Result.LOSE -> R.drawable.ic_multiple_pk_lose
            PkResult.Result.TIE -> R.drawable.ic_multiple_pk_draw
        }
    }

    /**
     * Example: WIN with the flag false sets the win icon but hides it and plays the win animation;
     * onStart sets the flag and onFinish shows the icon. Assigning WIN again then shows the icon
     * without replaying. Null hides the icon and clears its image.
     */
    private fun updateResultView(result: PkResult.Result?) {
        if (result != null) {
            binding.resultIcon.setImageResource(getResultIconRes(result))
            if (!resultAnimCompleted) {
                binding.resultIcon.visibility = View.GONE
                binding.resultView.play(getSvgaPath(result))
            } else {
                binding.resultIcon.visibility = View.VISIBLE
            }
        } else {
            binding.resultIcon.visibility = View.GONE
            binding.resultIcon.setImageResource(0)
        }
    }

    /**
     * The rank applies only while pkBegin is true; otherwise it is forced to 0, so
     * updateRankView(2, false) gives the neutral style. Ranks 1 to 3 get their own icon and
     * semi-transparent tint, rank 4 shows the badge instead, and any other value hides both.
     */
    fun updateRankView(rank: Int, pkBegin: Boolean) {
        if (pkBegin) {
            this.rank = rank
        } else {
            this.rank = 0
        }
        if (this.rank == 1) {
            binding.rankIcon.visibility = VISIBLE
            binding.rankBadge.visibility = GONE
            binding.rankIcon.setImageResource(R.drawable.ic_pk_anchor1)
            binding.backgroundView.setBackgroundColor(Color.parseColor("#80B78600"))
        } else if (this.rank == 2) {
            binding.rankIcon.visibility = VISIBLE
            binding.rankBadge.visibility = GONE
            binding.rankIcon.setImageResource(R.drawable.ic_pk_anchor2)
            binding.backgroundView.setBackgroundColor(Color.parseColor("#80000CDB"))
        } else if (this.rank == 3) {
            binding.rankIcon.visibility = VISIBLE
            binding.rankBadge.visibility = GONE
            binding.rankIcon.setImageResource(R.drawable.ic_pk_anchor3)
            binding.backgroundView.setBackgroundColor(Color.parseColor("#809F4D46"))
        } else if (this.rank == 4) {
            binding.rankIcon.visibility = GONE
            binding.rankBadge.visibility = VISIBLE
            binding.rankIcon.setImageDrawable(null)
            binding.backgroundView.setBackgroundColor(Color.parseColor("#80000000"))
        } else {
            binding.rankIcon.visibility = GONE
            binding.rankBadge.visibility = GONE
            binding.rankIcon.setImageDrawable(null)
            binding.backgroundView.setBackgroundColor(Color.parseColor("#80000000"))
        }
    }

    /**
     * Full clear, including resultAnimCompleted, so the next result plays its animation again.
     */
    fun reset() {
        binding.nameText.text = ""
        binding.scoreText.text = "0"
        binding.rankIcon.visibility = GONE
        binding.rankBadge.visibility = GONE
        binding.resultIcon.visibility = GONE
        binding.resultIcon.setImageDrawable(null)
        binding.resultView.stop()
        binding.backgroundView.setBackgroundColor(Color.parseColor("#80000000"))
        contributionAdapter?.setNewData(null)
        // Goes through the setter, which also hides the result icon and clears its image.
        pkResult = null
        binding.pkButton.isEnabled = true
        binding.pkButton.text = resources.getString(R.string.multiple_punish_enable)
        binding.pkButton.visibility = GONE
        rank = 0
        resultAnimCompleted = false
    }

    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    fun setFollowVisible(visible: Boolean) {
        binding.followButton.visibility = if (visible) VISIBLE else GONE
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.punishView.lifecycleOwner = lifecycleOwner
    }

    fun bindUser(pkUser: PkUser, pkBegin: Boolean) {
        // The cache holds 0 when pkBegin is false, so a user with rank 3 passes this check on
        // every call until the PK begins.
        if (pkUser.rank != rank) {
            updateRankView(pkUser.rank, pkBegin)
        }
        binding.nameText.text = pkUser.username
        binding.scoreText.text = pkUser.score.toString()

        // Skips the first contributor: [a, b, c] becomes [b, c], and an empty or one-item list
        // gives an empty list.
        val contributions = pkUser.contributors.asSequence().drop(1).toList()
        contributionAdapter?.setNewDiffData(PkBoardContributionAdapter.QuickDiffCallBack(contributions))
    }

    /**
     * Sets the icon directly, without touching pkResult or the animation flag.
     */
    fun showResultPlaceholder() {
        binding.resultIcon.visibility = VISIBLE
        binding.resultIcon.setImageResource(R.drawable.ic_multiple_pk_surrender)
    }

    /**
     * Bypasses pkResult and the animation, so a later pkResult assignment can replace this image.
     */
    fun setPkResult(@DrawableRes resId: Int) {
        binding.resultIcon.visibility = VISIBLE
        binding.resultIcon.setImageResource(resId)
    }

    /**
     * Starts from a clone of the current constraints, clears the opposite side and then pins the
     * icon to one parent edge. Without the clear, both sides would stay connected and the icon
     * would be held between the two edges.
     */
    fun setPkResultTag(isLeft: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        if (isLeft) {
            constraintSet.clear(binding.resultIcon.getId(), ConstraintSet.END)
            constraintSet.connect(
                binding.resultIcon.getId(),
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
        } else {
            constraintSet.clear(binding.resultIcon.getId(), ConstraintSet.START)
            constraintSet.connect(
                binding.resultIcon.getId(),
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
        }
        constraintSet.applyTo(binding.root)
    }

    fun playPunishAnimation(pkPunish: PkPunish) {
        binding.punishView.playOrQueue(pkPunish.punishMp4, true)
    }

    /**
     * Example: 5 becomes "+5", -3 becomes "-3" through Int's own sign, and 0 becomes "0" with the
     * "up" background.
     */
    fun showScoreChange(score: Int) {
        val sb = StringBuilder()
        if (score > 0) sb.append("+")
        sb.append(score)

        val bg: Drawable? = when {
            score > 0 -> ContextCompat.getDrawable(context, R.drawable.bg_pk_gift_value_up)
            score < 0 -> ContextCompat.getDrawable(context, R.drawable.bg_pk_gift_value_down)
            else -> ContextCompat.getDrawable(context, R.drawable.bg_pk_gift_value_up)
        }
        showFloatingText(sb.toString(), binding.giftReceiveValueView, bg)
    }

    /**
     * Passes the text and the background to the given overlay view, together with fixed size,
     * timing and style values.
     */
    fun showFloatingText(text: String, overlayView: PkReceiveValueSurfaceView, drawable: Drawable?) {
        overlayView.addText(
            text,
            DensityUtils.dp(60).toFloat(),
            DensityUtils.dp(50).toFloat(),
            1000,
            -0x1,
            12f,
            drawable
        )
    }

    fun updateResultTagVisibility() {
        // Does nothing while pkResult is null; otherwise the button shows only for a non-anchor
        // panel whose result is LOSE.
        pkResult?.let {
            binding.pkButton.visibility = if (!anchor && it == PkResult.Result.LOSE) VISIBLE else GONE
        }
    }

    /**
     * Unlike reset, it leaves rankBadge and resultAnimCompleted as they are, so a result assigned
     * afterwards shows the static icon without replaying the animation.
     */
    fun resetPkState() {
        binding.nameText.text = ""
        binding.scoreText.text = "0"
        binding.rankIcon.visibility = GONE
        binding.resultIcon.visibility = GONE
        binding.resultIcon.setImageDrawable(null)
        binding.resultView.stop()
        binding.backgroundView.setBackgroundColor(Color.parseColor("#80000000"))
        contributionAdapter?.setNewData(null)
        pkResult = null
        binding.pkButton.isEnabled = true
        binding.pkButton.text = resources.getString(R.string.multiple_punish_enable)
        binding.pkButton.visibility = GONE
        rank = 0
    }

    /**
     * Same as reset, except that the name text and rankBadge are left as they are.
     */
    fun clearDisplay() {
        binding.scoreText.text = "0"
        binding.rankIcon.visibility = GONE
        binding.resultIcon.visibility = GONE
        binding.resultIcon.setImageDrawable(null)
        binding.resultView.stop()
        binding.backgroundView.setBackgroundColor(Color.parseColor("#80000000"))
        contributionAdapter?.setNewData(null)
        pkResult = null
        binding.pkButton.isEnabled = true
        binding.pkButton.text = resources.getString(R.string.multiple_punish_enable)
        binding.pkButton.visibility = GONE
        rank = 0
        resultAnimCompleted = false
    }
}
