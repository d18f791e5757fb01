/*
 * A square seat avatar widget that stacks a circular avatar, an animated or static head frame, an
 * empty/locked seat placeholder, a reconnect animation, emoji, speaking flag, mute overlay and
 * admin badge. All children are built in init but only added once the first size is known, in a
 * post queued from onSizeChanged, with margins derived from the width. setData, setAvatar and
 * setHeadBox store URLs first and load them only while attached. onAttachedToWindow replays the
 * stored URLs, and onDetachedFromWindow stops and clears every SVGA view. The empty flag from
 * setEmpty suppresses the head frame, including results that arrive late.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.svgaview.SeatEmojiView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger
import java.net.MalformedURLException
import java.net.URL

class PartyAvatarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Sets the decoded drawable on the target view but does not start it; setReconnecting starts the
   * animation. Parse errors are ignored, so the view keeps whatever it showed before.
   */
  class VideoLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
      val drawable = SVGADrawable(videoItem)
      view.setImageDrawable(drawable)
    }

    override fun onError() {

    }
  }

  private val placeholderRes: Int
  /**
   * A value of -1 means "derive from width"; onSizeChanged replaces it once with 16.7% of the
   * first width.
   */
  private var margin: Int
  /**
   * Pulls the border outward from the avatar by this many pixels on every side.
   */
  private val marginOffset: Int
  private var empty = false
  /**
   * Stored so onSizeChanged can size the admin badge even when setAdminIconSize runs before the
   * children exist.
   */
  private var adminIconSize = ViewGroup.LayoutParams.WRAP_CONTENT
  val avatarIv: AppCompatImageView
  val headBoxSiv: SVGAImageView
  val borderView: View
  val adminIv: AppCompatImageView
  val emptyView: RelativeLayout
  val joinIv: AppCompatImageView
  val lockIv: AppCompatImageView
  val reconnectView: RelativeLayout
  val reconnectSiv: SVGAImageView
  val emojiView: FrameLayout
  val emojiSiv: SeatEmojiView
  val emojiIv: AppCompatImageView
  val flagIv: AppCompatImageView
  val muteView: RelativeLayout
  var avatarUrl: String? = null
  var headBoxUrl: String? = null

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.PartyAvatarView)
    placeholderRes = array.getResourceId(R.styleable.PartyAvatarView_avatar_placeholder, R.drawable.mg_bg_chat_edit)
    margin = array.getDimensionPixelSize(R.styleable.PartyAvatarView_avatar_margin, -1)
    marginOffset = array.getDimensionPixelSize(R.styleable.PartyAvatarView_avatar_margin_offset, 0)
    array.getInt(R.styleable.PartyAvatarView_speaking_status, 0)
    array.recycle()

    avatarIv = AppCompatImageView(context)
    // A generated id is needed because the flag and admin badge constraints reference avatarIv.id.
    avatarIv.id = View.generateViewId()
    headBoxSiv = SVGAImageView(context)
    // Keeps the last frame on screen after stopAnimation instead of blanking the view.
    headBoxSiv.clearsAfterStop = false
    borderView = View(context)
    adminIv = AppCompatImageView(context).apply {
      visibility = View.GONE
      setImageResource(R.drawable.mg_icon_house_owner)
    }
    emptyView = RelativeLayout(context).apply {
      setBackgroundResource(R.drawable.mg_bg_circle_translucent_40)
      gravity = Gravity.CENTER
      // Inside this apply, addView resolves to the enclosing RelativeLayout, so joinIv and lockIv
      // become children of emptyView; both stay hidden until setLock runs.
      joinIv = AppCompatImageView(context).apply {
        visibility = View.GONE
        setImageResource(R.drawable.mg_icon_party_seat_empty)
        addView(this, 0, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
      }
      lockIv = AppCompatImageView(context).apply {
        visibility = View.GONE
        setImageResource(R.drawable.mg_icon_party_seat_lock)
        addView(this, 1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
      }
    }
    reconnectView = RelativeLayout(context).apply {
      visibility = View.GONE
      setBackgroundResource(R.drawable.mg_bg_circle_translucent_30)
      reconnectSiv = SVGAImageView(context).apply {
        addView(this, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Loaded here and again in onAttachedToWindow, because detaching clears this view.
        loadSvga("svga/waiting.svga", this)
      }
    }
    emojiView = FrameLayout(context).apply {
      emojiSiv = SeatEmojiView(context).apply {
        // The emoji stays on its final frame while playing, but is cleared once stopped.
        fillMode = SVGAImageView.FillMode.Forward
        clearsAfterStop = true
        addView(this, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
      }
      emojiIv = AppCompatImageView(context).apply {
        visibility = View.GONE
        addView(this, 1)
      }
    }
    flagIv = AppCompatImageView(context).apply {
      visibility = View.GONE
      setImageResource(R.drawable.mg_icon_party_speaking_8)
    }
    muteView = RelativeLayout(context).apply {
      visibility = View.GONE
      setBackgroundResource(R.drawable.mg_bg_circle_translucent_30)
      gravity = Gravity.CENTER
      addView(AppCompatImageView(context).apply {
        setImageResource(R.drawable.mg_icon_party_muted)
      }, 0, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
    // Gives the layout preview something visible, since the children are only added after a real
    // size change.
    if (isInEditMode) {
      setBackgroundResource(R.drawable.mg_bg_chat_edit)
    }
  }

  private fun loadSvga(assetName: String, view: SVGAImageView) {
    val parser = SVGAParser(this@PartyAvatarView.context)
    parser.decodeFromAssets(assetName, VideoLoadCallback(view))
  }

  private fun addChildViews(
    view: PartyAvatarView,
    emptyLp: LayoutParams,
    avatarLp: LayoutParams,
    reconnectLp: LayoutParams,
    borderLp: LayoutParams,
    flagLp: LayoutParams,
    muteLp: LayoutParams,
    headBoxLp: LayoutParams,
    emojiLp: LayoutParams,
    adminLp: LayoutParams
  ) {
    // Indices fix the drawing order, with later views on top, so the admin badge sits over the
    // head frame, which sits over the mute and flag views. The indices assume the view starts with
    // no children.
    view.addViewInLayout(view.emptyView, 0, emptyLp)
    view.addViewInLayout(view.avatarIv, 1, avatarLp)
    view.addView(view.reconnectView, 2, reconnectLp)
    view.addView(view.borderView, 3, borderLp)
    view.addView(view.flagIv, 4, flagLp)
    view.addView(view.muteView, 5, muteLp)
    view.addView(view.headBoxSiv, 6, headBoxLp)
    view.addView(view.emojiView, 7, emojiLp)
    view.addView(view.adminIv, 8, adminLp)
  }

  /**
   * Records the URL even when detached so onAttachedToWindow can replay it. An empty string shows
   * the placeholder directly. Otherwise the image is circle-cropped, with the placeholder used
   * both while loading and on error.
   */
  private fun setAvatar(avatar: String) {
    avatarUrl = avatar
    if (!isAttachedToWindow) {
      return
    }
    if (avatar.isEmpty()) {
      avatarIv.setImageResource(placeholderRes)
    } else {
      val loader = ImageLoader.Builder(context).apply {
        placeholder(placeholderRes)
        error(placeholderRes)
        circleCrop()
      }.build()
      loader.load(avatar, avatarIv)
    }
  }

  /**
   * An empty value hides the frame. A ".svga" suffix is parsed as a URL; if it is malformed, only
   * a stack trace is printed and the visibility stays unchanged. Any other value goes through
   * ImageLoader, but only when the seat is not empty.
   */
  private fun setHeadBox(headBox: String) {
    headBoxUrl = headBox
    if (!isAttachedToWindow) {
      return
    }
    if (headBox.isEmpty()) {
      headBoxSiv.visibility = View.INVISIBLE
    } else {
      if (headBox.endsWith(".svga")) {
        // 是svga格式，使用SVGA方式来显示头像框
        var url: URL? = null
        try {
          url = URL(headBox)
        } catch (e: MalformedURLException) {
          e.printStackTrace()
        }
        url?.let {
          val parser = SVGAParser(context)
          parser.decodeFromURL(it, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
              val drawable = SVGADrawable(videoItem)
              // Drops stale results. For example, after setHeadBox("a.svga") and then
              // setHeadBox("b.svga"), a late completion for a sees headBoxUrl == "b.svga" and
              // returns. It also returns if the seat became empty during the download.
              if (empty || headBox != headBoxUrl) return
              headBoxSiv.visibility = View.VISIBLE
              headBoxSiv.setImageDrawable(drawable)
              headBoxSiv.startAnimation()
            }

            override fun onError() {
              if (headBox != headBoxUrl) return
              headBoxSiv.visibility = View.INVISIBLE
            }

          })
        }
      } else if (!empty) {
        headBoxSiv.visibility = View.VISIBLE
        val loader = ImageLoader.Builder(context).build()
        loader.load(headBox, headBoxSiv)
      }
    }
  }

  /**
   * Also runs while detached, so the values are kept for onAttachedToWindow to load.
   */
  fun setData(avatar: String, headBox: String) {
    avatarUrl = avatar
    headBoxUrl = headBox
    if (!isAttachedToWindow) {
      return
    }
    setAvatar(avatar)
    setHeadBox(headBox)
  }

  /**
   * Runs even when detached. Passing false makes headBoxSiv visible again but does not reload the
   * frame cleared here.
   */
  fun setEmpty(value: Boolean) {
    avatarIv.visibility = if (value) View.GONE else View.VISIBLE
    headBoxSiv.visibility = if (value) View.GONE else View.VISIBLE
    if (value) {
      headBoxSiv.stopAnimation()
      headBoxSiv.clear()
    }
    empty = value
    emptyView.visibility = if (value) View.VISIBLE else View.GONE
  }

  /**
   * The state is not stored, so a call made while detached is lost and not restored on attach.
   */
  fun setReconnecting(reconnecting: Boolean) {
    if (!isAttachedToWindow) {
      return
    }
    if (reconnecting) {
      reconnectView.visibility = View.VISIBLE
      reconnectSiv.startAnimation()
    } else {
      reconnectView.visibility = View.GONE
      reconnectSiv.stopAnimation()
    }
  }

  /**
   * Replays setters that were deferred while detached, and reloads the waiting animation that
   * onDetachedFromWindow cleared.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    avatarUrl?.let {
      setAvatar(it)
    }
    headBoxUrl?.let {
      setHeadBox(it)
    }
    loadSvga("svga/waiting.svga", reconnectSiv)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Logger.logWarn("PartyAvatarView", "onDetachedFromWindow")
    headBoxSiv.stopAnimation()
    headBoxSiv.clear()
    reconnectSiv.stopAnimation()
    reconnectSiv.clear()
    emojiSiv.stopAnimation()
    emojiSiv.clear()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The width spec is used for both dimensions to keep the view square
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    if (margin < 0) {
      // This is computed only once because margin is overwritten. For example, w = 300 gives a
      // margin of 50, which later size changes keep.
      margin = (w * 0.167f).toInt()
    }

    val emptyLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    val avatarLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    val reconnectLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    val emojiLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    val borderLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    val svgaLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    val flagLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val muteLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    emptyLp.setMargins(margin, margin, margin, margin)
    avatarLp.setMargins(margin, margin, margin, margin)
    reconnectLp.setMargins(margin, margin, margin, margin)
    emojiLp.setMargins(margin, margin, margin, margin)
    muteLp.setMargins(margin, margin, margin, margin)
    // With margin 50 and offset 4, the border gets a margin of 46, so it extends 4 px past the
    // avatar.
    borderLp.setMargins(margin - marginOffset, margin - marginOffset, margin - marginOffset, margin - marginOffset)

    // Centres the flag horizontally and aligns its bottom with the avatar's bottom.
    flagLp.leftToLeft = LayoutParams.PARENT_ID
    flagLp.rightToRight = LayoutParams.PARENT_ID
    flagLp.bottomToBottom = avatarIv.id

    val adminLp = LayoutParams(adminIconSize, adminIconSize).apply {
      rightToRight = avatarIv.id
      bottomToBottom = avatarIv.id
      marginEnd = DensityUtils.dp2px(4)
      bottomMargin = DensityUtils.dp2px(4)
    }

    // On the first call the view is empty, so the children are added after this layout pass. Later
    // calls refresh only the avatar and head frame params, and the other children keep their first
    // params.
    if (childCount == 0) {
      // Children are added after the current layout pass
      post {
        addChildViews(this, emptyLp, avatarLp, reconnectLp, borderLp, flagLp, muteLp, svgaLp, emojiLp, adminLp)
      }
    } else {
      avatarIv.layoutParams = avatarLp
      headBoxSiv.layoutParams = svgaLp
    }
  }

  /**
   * 设置管理员图标宽高大小
   *
   * @param size 宽高
   */
  fun setAdminIconSize(size: Int) {
    adminIconSize = size
    // Before the children are added, adminIv has no ConstraintLayout params, so only the stored
    // size changes and onSizeChanged applies it later.
    val lp = adminIv.layoutParams as? LayoutParams ?: return
    lp.apply {
      width = size
      height = size
    }
    adminIv.layoutParams = lp
  }

  /**
   * Switches between the join and lock icons inside emptyView; they are visible only while
   * setEmpty(true) shows that container.
   */
  fun setLock(locked: Boolean) {
    joinIv.visibility = if (locked) View.GONE else View.VISIBLE
    lockIv.visibility = if (locked) View.VISIBLE else View.GONE
  }
}
