/*
 * Shows a live-room message feed as a RecyclerView inside a FrameLayout. Callers pass payloads to
 * enqueue, which runs dispatchPayload on a background executor; that method formats each payload
 * by type into HTML. Other users' entry messages go to entryQueue, and every other message goes to
 * the pending messages list. A weak-referenced PubHandler runs two self-rescheduling timers,
 * started in initState: what 0 every 500 ms flushes up to five pending messages into the adapter,
 * and what 1 every 1000 ms moves one entry message in. The scroll listener keeps autoScroll
 * current, and flushes use it to choose between scrolling to the end and showing the tip view.
 * release nulls the executor, handler, adapter and both lists, so after it only enqueue still
 * returns quietly.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en.download.util.DownloadFileUtils;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.audio.AudioNotify;
import com.lorbevia.mango.data.im.payload.audio.AudioProportion;
import com.lorbevia.mango.data.im.payload.audio.TargetUser;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LuckBox;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.BubbleRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.AnalyticsUtils;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ChatListHelper;
import com.lorbevia.mango.util.PubThreadPool;
import com.lorbevia.mango.ui.live.adapter.PubAdapter;
import com.lorbevia.mango.vm.RelationViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class PubView extends FrameLayout {

    /**
     * Set from getContext() in initState and used for string resources, the item decoration and
     * the layout manager.
     */
    private Context context;
    /**
     * Drives the two timer loops. Each handled message posts its own successor, so removing its
     * messages in release ends both loops.
     */
    private PubHandler handler;
    private PubAdapter adapter;
    private PubRecyclerView recyclerView;
    private AppCompatTextView tipView;
    /**
     * True while the last adapter item is visible. The scroll listener sets it, flushMessages
     * reads it to decide between scrolling and showing the tip, and it also gates the translate
     * hint.
     */
    private boolean autoScroll = true;
    /**
     * Mirrors the value passed to setTranslate. It turns on the foreign-chat translate marking in
     * flushMessages and onTipClicked.
     */
    private boolean translate;
    private LinearLayoutManager layoutManager;
    /**
     * Formatted messages waiting for the next flush. It is a CopyOnWriteArrayList because the
     * executor adds to it while the main-thread flush reads and removes from it.
     */
    private List<PayloadWrapper<?>> messages;
    /**
     * Other users' entry messages, also a CopyOnWriteArrayList, drained one per second by
     * drainEntryQueue instead of being flushed in batches.
     */
    private List<PayloadWrapper<?>> entryQueue;
    /**
     * Background thread for payload formatting and bubble decoding, created in initState and shut
     * down in release.
     */
    private ExecutorService executor;

    public PubView(@NonNull Context context) {
        this(context, null);
    }

    public PubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initState creates the adapter and this.context that inflateView needs,
     * and initBubbles hands drawables to that same adapter.
     */
    public PubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState(context);
        inflateView(context);
        initBubbles();
    }

    /**
     * Tip handler. It hides the tip and jumps to the newest item. In translate mode it also moves
     * the translate mark to the last foreign chat, but only when the current data holds one.
     */
    private void onTipClicked(View view) {
        tipView.setVisibility(View.INVISIBLE);
        scrollToBottom();
        if (translate) {
            List<PayloadWrapper<?>> data = getAdapterData();
            int index = ChatListHelper.lastIndexOfForeignLiveChat(data);
            if (index != -1) {
                // Posted to the recycler, so the flag work runs on a later main-thread pass after
                // the scroll request.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Items already flagged as translated are refreshed with payload 3. Their
                        // flags are cleared only afterwards, because the indices are read from
                        // those flags.
                        List<Integer> list = ChatListHelper.collectTranslatedIndices(data);
                        if (!list.isEmpty()) {
                            for (Integer position : list) {
                                adapter.notifyItemChanged(position, 3);
                            }
                        }
                        ChatListHelper.clearTranslateFlags(data);
                        // The last foreign chat found before posting is then refreshed with
                        // payload 1.
                        adapter.notifyItemChanged(index, 1);
                    }
                });
            }
        }
    }

    /**
     * Runs on the executor. It builds a SparseArray of bubble drawables keyed by the map key
     * parsed as an int, for example key "3" maps to the drawable decoded from that entry's file
     * under the bubble path. Entries whose path is empty, whose file is missing or that do not
     * decode are skipped, and the adapter gets the array even when it is empty. A non-numeric key
     * makes parseInt throw, and submit keeps that exception in the returned Future.
     */
    private void loadBubbles() {
        SparseArray<Drawable> array = new SparseArray<>();
        Map<String, String> bubbles = new BubbleRepo().getBubbles();
        for (Map.Entry<String, String> entry : bubbles.entrySet()) {
            String filePath = DownloadFileUtils.INSTANCE.buildFilePath(entry.getValue(), StoragePaths.getBubblePath(), false);
            File file = new File(filePath);
            if (!TextUtils.isEmpty(filePath) && file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    Drawable drawable = BitmapUtils2.toDrawable(context, bitmap);
                    array.put(Integer.parseInt(entry.getKey()), drawable);
                }
            }
        }
        adapter.setBackgroundDrawables(array);
    }

    private void submitBubbleLoad() {
        // The Future is discarded, so a failure inside loadBubbles is not reported here.
        executor.submit(() -> loadBubbles());
    }

    private void initBubbles() {
        submitBubbleLoad();
    }

    /**
     * Caps the list at 200 items by dropping the oldest ones from the front. For example, 203
     * items give a surplus of 3, so indices 0 to 2 are removed and the adapter is told about
     * removal range (0, 3). Lists of 200 or fewer are left alone.
     */
    private void trimMessages(List<PayloadWrapper<?>> list) {
        int surplus = list.size() - 200;
        if (surplus > 0) {
            list.subList(0, surplus).clear();
            adapter.notifyItemRangeRemoved(0, surplus);
        }
    }

    private void scrollToBottom() {
        int itemCount = adapter.getItemCount();
        // Targets the last index. With an empty adapter the position passed is -1.
        layoutManager.scrollToPosition(itemCount - 1);
    }

    /**
     * Builds the HTML for a user action: tag images, the name, the special-ID and club badges,
     * label images, a line break, then the action text in a fixed color. The action text is
     * appended as given, while the name is HTML-encoded.
     */
    public static void formatActionHtml(LiveAction message) {
        StringBuilder builder = new StringBuilder();
        LiveUser user = message.getUser();
        List<String> tags = user.getTags();
        // A null or empty tag list adds no images. Each image is followed by the thin-space entity
        // &#8201; so adjacent icons and text stay apart.
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                builder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        List<String> nameColor = user.getNameColor();
        // Only the first name color is used. A null or empty list falls back to the fixed default.
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        // Newlines are stripped from the name before encoding so it stays on one line. A null name
        // would throw in replaceAll.
        builder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, builder);
        appendClubBadge(user, builder);
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                builder.append("<img src='").append(label).append("'/>").append("&#8201;");
            }
        }
        builder.append("<br>").append("<font color='#FFF84C'>")
                .append(message.getText()).append("</font>");
        message.setHtml(builder.toString());
    }

    /**
     * 拼接用户发言信息的样式。
     */
    public static void formatChatHtml(LiveChat chat) {
        // Uses the same user header as the other formatters, then a line break and the chat text
        // HTML-encoded in a fixed color. updateChatText calls it again after replacing the text.
        StringBuilder builder = new StringBuilder();
        LiveUser user = chat.getUser();
        List<String> tags = user.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                builder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        List<String> nameColor = user.getNameColor();
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        builder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, builder);
        appendClubBadge(user, builder);
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                builder.append("<img src='").append(label).append("'/>").append("&#8201;");
            }
        }
        builder.append("<br>").append("<font color='#FFFFFF'>")
                .append(encodeText(chat.getText())).append("</font>");
        chat.setHtml(builder.toString());
    }

    public static void formatEmojiHtml(LiveEmoji emoji) {
        // Builds only the user header (tags, name, badges, labels) and adds no body text.
        StringBuilder builder = new StringBuilder();
        LiveUser user = emoji.getUser();
        List<String> tags = user.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                builder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        List<String> nameColor = user.getNameColor();
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        builder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, builder);
        appendClubBadge(user, builder);
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                builder.append("<img src='").append(label).append("'/>").append("&#8201;");
            }
        }
        emoji.setHtml(builder.toString());
    }

    /**
     * 用户入场消息格式化。
     */
    public static void formatEntryHtml(LiveEntry entry, boolean highPrivilege) {
        // Same header as the other formatters, followed by the entry text on a new line in its own
        // fixed color. addEntry passes the entry's isShowFans() result as highPrivilege.
        StringBuilder builder = new StringBuilder();
        LiveUser user = entry.getUser();
        List<String> tags = user.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                builder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        List<String> nameColor = user.getNameColor();
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        builder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, builder);
        // Both branches add the club badge; only the non-privileged branch also appends the label
        // images.
        if (highPrivilege) {
            // 不显示 labels 标签
            appendClubBadge(user, builder);
        } else {
            appendClubBadge(user, builder);
            List<String> labels = user.getLabels();
            if (labels != null && !labels.isEmpty()) {
                for (String label : labels) {
                    builder.append("<img src='").append(label).append("'/>").append("&#8201;");
                }
            }
        }
        builder.append("<br>").append("<font color='#FFE878'>")
                .append(entry.getText()).append("</font>");
        entry.setHtml(builder.toString());
    }

    /**
     * 拼接用户送礼消息的样式。
     */
    public static void formatGiftHtml(LiveGift gift) {
        // Header as in formatChatHtml, then the gift text, the gift icon and, for more than one
        // gift, a count suffix.
        StringBuilder builder = new StringBuilder();
        LiveUser user = gift.getUser();
        List<String> tags = user.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                builder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        List<String> nameColor = user.getNameColor();
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        builder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, builder);
        appendClubBadge(user, builder);
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                builder.append("<img src='").append(label).append("'/>").append("&#8201;");
            }
        }
        builder.append("<br>")
                .append("<font color='#FFF84C'>")
                .append(gift.getText())
                .append("</font>")
                .append("&#8201;")
                .append("<img src='")
                .append(gift.getIconUrl())
                .append("'/>")
                .append("&#8201;");

        int count = gift.getCount();
        // A count of 3 appends "x3". A count of 1 or less adds nothing.
        if (count > 1) {
            builder.append("<font color='#FFF84C'>").append("x" + count).append("</font>")
                    .append("&#8201;");
        }
        gift.setHtml(builder.toString());
    }

    /**
     * 用户发送礼物信息格式化。根据当前的语言对目标用户名和礼物作不同的拼接。
     */
    public static void formatAudioGiftHtml(AudioGift gift) {
        // Builds three parts and lets a localized format string order them. The first part holds
        // the sender: tags, a break, the name, badges, labels and a trailing break. The second
        // holds the target names in a fixed color, each followed by a comma except the last;
        // targets A and B give "A," then "B". The third holds the gift icon plus "xN" when the
        // count is above 1.
        StringBuilder usernameBuilder = new StringBuilder();
        LiveUser user = gift.getUser();
        List<String> tags = user.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                usernameBuilder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        usernameBuilder.append("<br>");
        List<String> nameColor = user.getNameColor();
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        usernameBuilder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, usernameBuilder);
        appendClubBadge(user, usernameBuilder);
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                usernameBuilder.append("<img src='").append(label).append("'/>").append("&#8201;");
            }
        }
        // 目标用户
        usernameBuilder.append("<br>");
        StringBuilder targetUserBuilder = new StringBuilder();
        // A null or empty target list leaves the target part empty, and the format still receives
        // it.
        List<TargetUser> targets = gift.getMlmTargetUsers();
        if (targets != null && !targets.isEmpty()) {
            for (int i = 0; i < targets.size(); i++) {
                TargetUser targetUser = targets.get(i);
                if (i == targets.size() - 1) {
                    targetUserBuilder.append("<font color='#FFF84C'>")
                            .append(encodeText(targetUser.getName()))
                            .append("</font>")
                            .append("&#8201;");
                } else {
                    targetUserBuilder.append("<font color='#FFF84C'>")
                            .append(encodeText(targetUser.getName()))
                            .append(",")
                            .append("</font>")
                            .append("&#8201;");
                }
            }
        }
        // 赠送礼物的 iconUrl
        StringBuilder giftBuilder = new StringBuilder();
        giftBuilder.append("<img src='")
                .append(gift.getIconUrl())
                .append("'/>")
                .append("&#8201;");
        // 赠送礼物的数量
        int count = gift.getCount();
        if (count > 1) {
            giftBuilder.append("<font color='#FFF84C'>").append("x" + count).append("</font>")
                    .append("&#8201;");
        }
        String text;
        // The locale comes from I18nRepo rather than the device, and the context comes from the
        // application because this method is static.
        Locale locale = I18nRepo.getInstance().getLocale();
        Context context = MangoApplication.getInstance().getApplicationContext();
        if (locale != null) {
            String language = locale.getLanguage();
            // The Chinese and the listed language branches pass sender, targets, gift. The English
            // branch and both fallbacks pass sender, gift, targets, so the same resource's
            // placeholders receive the parts in that order.
            if (language.equals(Locale.CHINESE.getLanguage())) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                text = String.format(Locale.TRADITIONAL_CHINESE, context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                text = String.format(Locale.TRADITIONAL_CHINESE, context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals(Locale.ENGLISH.getLanguage())) {
                text = String.format(Locale.ENGLISH, context.getString(R.string.msg_gift_mutil), usernameBuilder, giftBuilder, targetUserBuilder);
            } else if (language.equals("in")) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals("ms")) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals("th")) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals("ar")) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals("hi")) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else if (language.equals("vi")) {
                text = String.format(context.getString(R.string.msg_gift_mutil), usernameBuilder, targetUserBuilder, giftBuilder);
            } else {
                // 默认为英文处理
                text = String.format(Locale.ENGLISH, context.getString(R.string.msg_gift_mutil), usernameBuilder, giftBuilder, targetUserBuilder);
            }
        } else {
            // 默认为英文处理
            text = String.format(Locale.ENGLISH, context.getString(R.string.msg_gift_mutil), usernameBuilder, giftBuilder, targetUserBuilder);
        }
        gift.setHtml(text);
    }

    /**
     * 特殊进场提示格式化。
     */
    public static void formatHighlightEntryHtml(LiveEntry entry, boolean highPrivilege) {
        StringBuilder builder = new StringBuilder();
        LiveUser user = entry.getUser();
        List<String> tags = user.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                builder.append("<img src='").append(tag).append("'/>").append("&#8201;");
            }
        }
        List<String> nameColor = user.getNameColor();
        String color = nameColor != null && !nameColor.isEmpty() ? nameColor.get(0) : "#C4BBD3";
        builder.append("<font color='").append(color).append("'>")
                .append(encodeText(user.getName().replaceAll("\n", ""))).append("</font>")
                .append("&#8201;");
        appendSpecialIdBadge(user, builder);
        if (highPrivilege) {
            // 不显示 labels 标签
            appendClubBadge(user, builder);
        } else {
            appendClubBadge(user, builder);
            List<String> labels = user.getLabels();
            if (labels != null && !labels.isEmpty()) {
                for (String label : labels) {
                    builder.append("<img src='").append(label).append("'/>").append("&#8201;");
                }
            }
        }
        builder.append("<br>").append("<font color='#FF9F00'>")
                .append(entry.getText()).append("</font>");
        entry.setHtml(builder.toString());
    }

    /**
     * 拼接发送幸运宝箱礼物的样式。
     */
    private void formatLuckBoxHtml(LiveGift gift) {
        // Builds the lucky-box result line: the sender name, the send phrase and gift icon, the
        // congratulation text, an optional reward icon, the reward name, and its price followed by
        // the coin unit text. It needs this view's context for strings, so unlike the other
        // formatters it is not static. Without reward data it returns and leaves the HTML unset.
        LuckBox rGift = gift.getRGift();
        if (rGift == null) {
            return;
        }
        // Only the name is encoded here; no tags, badges or newline stripping are applied.
        String name = encodeText(gift.getUser().getName());
        StringBuffer sb = new StringBuffer();
        sb.append(name)
                .append(context.getString(R.string.msg_gift_for))
                .append("&#8201;")
                .append("<img src='")
                .append(gift.getIconUrl())
                .append("'/>")
                .append("&#8201;")
                .append(context.getString(R.string.msg_congratulation));
        // The reward icon is skipped when its URL is empty.
        if (!TextUtils.isEmpty(rGift.getrIcon())) {
            sb.append("<img src='").append(rGift.getrIcon()).append("'/>").append("&#8201;");
        }

        sb.append("<font color='#FFE878'>").append(rGift.getRName()).append("</font>").append("&#8201;")
                .append(context.getString(R.string.msg_gift_value)).append("<font color='#FFE878'>").append(rGift.getPrice()).append("</font>").append("&#8201;")
                .append(context.getString(R.string.msg_gold_coins));
        gift.setHtml(sb.toString());
    }

    /**
     * 到底了才自动滚动到最新的
     */
    private RecyclerView.OnScrollListener getScrollListener() {
        // Keeps autoScroll in step with the user's position. Any scroll that leaves the last item
        // visible re-enables auto scrolling and hides the tip. With an empty list,
        // findLastVisibleItemPosition returns NO_POSITION (-1), which equals 0 - 1, so the list
        // counts as being at the bottom.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 到底了
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    autoScroll = true;
                    tipView.setVisibility(View.INVISIBLE);
                } else {
                    autoScroll = false;
                }
            }
        };
    }

    /**
     * A gift that carries reward data flagged for display gets the lucky-box line. Any other gift
     * gets the multi-target layout. Either way it joins the pending list.
     */
    private void addAudioGiftMulti(PayloadWrapper<?> wrapper) {
        AudioGift gift = (AudioGift) wrapper.getPayload();
        // 赠送幸运宝箱礼物
        if (gift.getRGift() != null && gift.getRGift().isRShow()) {
            formatLuckBoxHtml(gift);
        } else {
            formatAudioGiftHtml(gift);
        }
        messages.add(wrapper);
    }

    /**
     * Formats the chat on the executor thread so the main-thread flush only inserts ready HTML.
     */
    private void addChat(PayloadWrapper<?> wrapper) {
        LiveChat chat = (LiveChat) wrapper.getPayload();
        formatChatHtml(chat);
        messages.add(wrapper);
    }

    private void addEmoji(PayloadWrapper<?> wrapper) {
        LiveEmoji emoji = (LiveEmoji) wrapper.getPayload();
        formatEmojiHtml(emoji);
        messages.add(wrapper);
    }

    /**
     * The current user's own entry is dropped here. The LIVE_SELF_JOIN type goes through
     * addSelfJoin instead, which skips the queue. Other entries are formatted now but wait in
     * entryQueue.
     */
    private void addEntry(PayloadWrapper<?> wrapper) {
        LiveEntry entry = (LiveEntry) wrapper.getPayload();
        boolean mine = isSelfEntry(entry);
        if (!mine) {
            formatEntryHtml(entry, entry.isShowFans());
            // 采用队列，不要一下子全部进去
            entryQueue.add(wrapper);
        }
    }

    /**
     * 每隔一秒消费一个用户进场消息
     */
    private void drainEntryQueue() {
        // Timer step for what 1. It removes the oldest queued entry. If the adapter's last item is
        // already an entry, that row's payload is swapped for the new one, so at most one entry
        // row sits at the bottom. Three entries queued together therefore update the same row over
        // three seconds. Otherwise the entry is appended.
        if (!entryQueue.isEmpty()) {
            PayloadWrapper wrapper = entryQueue.remove(0);
            if (wrapper != null) {
                List<PayloadWrapper<?>> list = adapter.getPayloads();
                int size = list.size();
                if (size > 0 && list.get(size - 1).getPayloadType() == PayloadType.LIVE_USER_ACTION) {
                    // 上一条也是进场消息，则替换 payload
                    LiveEntry entry = (LiveEntry) wrapper.getPayload();
                    adapter.notifyItemPayload(size - 1, entry);
                } else {
                    adapter.add(wrapper);
                }
            }
        }
        // The next step is scheduled even when the queue is empty, which keeps the one-second loop
        // alive until release removes handler messages.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Same split as addAudioGiftMulti: reward data flagged for display selects the lucky-box line,
     * and any other gift gets the single-gift layout.
     */
    private void addGift(PayloadWrapper<?> wrapper) {
        LiveGift gift = (LiveGift) wrapper.getPayload();
        // 赠送幸运宝箱礼物
        if (gift.getRGift() != null && gift.getRGift().isRShow()) {
            formatLuckBoxHtml(gift);
        } else {
            formatGiftHtml(gift);
        }
        messages.add(wrapper);
    }

    /**
     * LIVE_RTC_HANG_UP 连麦断开时的系统提示
     */
    private void addGuestHello(PayloadWrapper<?> wrapper) {
        // Nothing is shown for a null payload or for the sources "NETWORK_ER" and "SELF". A null
        // source would throw on equals. A payload without a user is dropped too.
        GuestLiveHello hello = (GuestLiveHello) wrapper.getPayload();
        if (hello == null || hello.getSource().equals("NETWORK_ER") || hello.getSource().equals("SELF")) {
            return;
        }
        GuestLiveUser user = hello.getUser();
        if (user != null) {
            StringBuffer username = new StringBuffer();
            username.append("<font color='#C4BBD3'>")
                    .append(encodeText(user.getUsername().replaceAll("\n", "")))
                    .append("</font>")
                    .append("&#8201;");
            // "MASTER" and "ADMIN" map to their strings. Any other source keeps an empty message,
            // and the line is still added with just the name.
            String error = "";
            if (hello.getSource().equals("MASTER")) {
                error = context.getString(R.string.have_left);
            } else if (hello.getSource().equals("ADMIN")) {
                error = context.getString(R.string.hang_up);
            }
            username.append("<font color='#FFFFFF'>")
                    .append(error)
                    .append("</font>");
            hello.setHtml(username.toString());
            messages.add(wrapper);
        }
    }

    /**
     * Routes the handler's what codes: 0 runs the batch flush and 1 runs the entry drain. Both
     * codes are first sent in initState and each step re-sends its own.
     */
    private void dispatchTimerMessage(int what) {
        switch (what) {
            case 0:
                flushMessages();
                break;

            case 1:
                drainEntryQueue();
                break;
            default:
                break;
        }
    }

    private void addNotify(PayloadWrapper<?> wrapper) {
        // The HTML arrives prebuilt on the payload. An empty value skips the message.
        String html = ((AudioNotify) wrapper.getPayload()).getHtml();
        if (TextUtils.isEmpty(html)) {
            return;
        }
        messages.add(wrapper);
    }

    private void addAction(PayloadWrapper<?> wrapper) {
        LiveAction action = (LiveAction) wrapper.getPayload();
        formatActionHtml(action);
        messages.add(wrapper);
    }

    /**
     * Builds the complementary percentages shown in the talk_chances text. For example, a
     * proportion of 30 gives "30%" and "70%". The subtraction uses the long 100L, so the second
     * value is 100 minus the proportion.
     */
    private void addProportion(PayloadWrapper<?> wrapper) {
        AudioProportion proportion = (AudioProportion) wrapper.getPayload();
        String original = proportion.getProportion() + "%";
        String opposite = 100L - proportion.getProportion() + "%";
        String num1 = "<font color='#FFE878'>" + original + "</font>";
        String num2 = "<font color='#FFE878'>" + opposite + "</font>";
        String content = String.format(context.getString(R.string.talk_chances), num1, num2);
        proportion.setHtml(content);
        messages.add(wrapper);
    }

    /**
     * Timer step for what 0, run every 500 ms. It moves at most five of the oldest pending
     * messages into the adapter. With 8 pending, 5 are inserted now and 3 wait for the next tick.
     */
    private void flushMessages() {
        List<PayloadWrapper<?>> list = adapter.getPayloads();
        if (!messages.isEmpty()) {
            List<PayloadWrapper<?>> temp;
            if (messages.size() <= 5) {
                temp = new ArrayList<>(messages);
            } else {
                temp = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    temp.add(messages.get(i));
                }
            }
            // In translate mode, and only while auto scrolling, the last foreign chat in this
            // batch gets the translate mark. The previously marked item is refreshed with payload
            // 3.
            if (translate) {
                PayloadWrapper<?> wrapper = ChatListHelper.findLastForeignLiveChat(temp);
                if (wrapper != null && autoScroll) {
                    // 显示新的翻译提示，然后清除上一个
                    ((LiveChat) wrapper.getPayload()).setShowTranslate(true);
                    int tipIndex = ChatListHelper.lastIndexOfTranslatedLiveChat(list);
                    if (tipIndex != -1) {
                        adapter.notifyItemChanged(tipIndex, 3);
                    }
                }
            }
            // New messages normally go to the end. When the last row is an entry message they go
            // just before it, keeping that single entry row at the bottom for drainEntryQueue to
            // reuse.
            int index = list.size();
            // 如上一条也是进场消息，则计算插入的 index 时往前移动一个，表示把新的消息插入进场消息前面
            if (index > 0 && list.get(index - 1).getPayloadType() == PayloadType.LIVE_USER_ACTION) {
                index -= 1;
            }
            adapter.addAll(index, temp, true);
            // Removal is by element, so messages added by the executor while the batch was built
            // stay pending.
            messages.removeAll(temp);
            // The list obtained from the adapter is then held to 200 items.
            trimMessages(list);
            if (autoScroll) {
                tipView.setVisibility(View.INVISIBLE);
                scrollToBottom();
            } else {
                tipView.setVisibility(View.VISIBLE);
            }
        }
        // Rescheduled whether or not anything was flushed, so polling continues until release.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * When I18nRepo finds a resource for the text key, the text is replaced by it; an empty result
     * keeps the original text.
     */
    private void addText(PayloadWrapper<?> wrapper) {
        LiveText text = (LiveText) wrapper.getPayload();
        String resource = I18nRepo.getInstance().getResource(text.getTextI18n());
        if (!TextUtils.isEmpty(resource)) {
            text.setText(resource);
        }
        messages.add(wrapper);
    }

    /**
     * 自己进房间
     */
    private void addSelfJoin(PayloadWrapper<?> wrapper) {
        // The user's own entry uses the highlight format and goes straight to the pending list,
        // bypassing the one-per-second entry queue. The null check skips it after release has
        // nulled the list.
        LiveEntry entry = (LiveEntry) wrapper.getPayload();
        formatHighlightEntryHtml(entry, entry.isShowFans());
        if (messages != null) {
            messages.add(wrapper);
        }
    }

    /**
     * Null stays null, and other text is HTML-encoded so user-supplied names and chat text cannot
     * inject markup into the built HTML.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * 渲染俱乐部徽章
     */
    private static void appendClubBadge(LiveUser user, StringBuilder builder) {
        // Appends the club badge image when BadgeManager returns a non-empty key. When ImageCache
        // has no entry for that key, an analytics event tagged "club" is posted as well, but the
        // image tag is still added.
        String url = BadgeManager.getInstance().getFansNameplateKey(user);
        if (!TextUtils.isEmpty(url)) {
            builder.append("<img src='").append(url).append("'/>").append("&#8201;");
            if (ImageCache.getInstance().load(url) == null) {
                AnalyticsUtils.postNameplateEvent("club", url, user);
            }
        }
    }

    /**
     * 渲染 ID 徽章
     */
    private static void appendSpecialIdBadge(LiveUser user, StringBuilder builder) {
        // Same pattern as appendClubBadge, for the special-ID badge, with analytics tag
        // "specialId".
        String url = BadgeManager.getInstance().getSpecialIdKey(user);
        if (!TextUtils.isEmpty(url)) {
            builder.append("<img src='").append(url).append("'/>").append("&#8201;");
            if (ImageCache.getInstance().load(url) == null) {
                AnalyticsUtils.postNameplateEvent("specialId", url, user);
            }
        }
    }

    private void initState(Context context) {
        // this.context comes from getContext(), while the adapter receives the constructor's
        // context argument.
        this.context = getContext();
        messages = new CopyOnWriteArrayList<>();
        entryQueue = new CopyOnWriteArrayList<>();
        executor = PubThreadPool.createPubExecutor();
        adapter = new PubAdapter(context, 205);
        handler = new PubHandler(this);
        // Both timer loops start as soon as the view is built. Each message is handled on this
        // handler's looper, and each handled message schedules the next one.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    private void inflateView(@NonNull Context context) {
        // Inflates the layout into this view, with this as parent and attached, then looks up the
        // list and the tip.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pub_view, this, true);
        recyclerView = view.findViewById(R.id.rv_eye);
        tipView = view.findViewById(R.id.atv_tip);

        int decorationColor = getResources().getColor(R.color.white);
        recyclerView.addItemDecoration(new LinearItemDecoration(this.context,
                RecyclerView.VERTICAL, DensityUtils.dp2px(5), decorationColor));
        recyclerView.addOnScrollListener(getScrollListener());

        layoutManager = new LinearLayoutManager(this.context);
        // stackFromEnd makes items fill from the bottom, as a chat feed does. The initial scroll
        // targets the last index, which is -1 while the adapter is still empty.
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // A tap on the tip view runs onTipClicked.
        tipView.setOnClickListener(this::onTipClicked);
    }

    /**
     * Runs on the executor thread via enqueue. Each known type is formatted and queued by its own
     * method; unknown types join the pending list unformatted.
     */
    private void dispatchPayload(PayloadWrapper wrapper) {
        switch (wrapper.getPayloadType()) {
            case LIVE_USER_CHAT:
                addChat(wrapper);
                break;
            case LIVE_USER_OTHER:
                addAction(wrapper);
                break;
            case LIVE_USER_ACTION:
                addEntry(wrapper);
                break;
            case LIVE_NOTIFY_TIPS:
                addNotify(wrapper);
                break;
            case LIVE_SYS_TEXT:
                addText(wrapper);
                break;
            case LIVE_EMOTE:
                addEmoji(wrapper);
                break;
            case LIVE_PROPORTION_TIPS:
                addProportion(wrapper);
                break;
            case LIVE_RTC_HANG_UP:
                addGuestHello(wrapper);
                break;
            case LIVE_USER_GIFT:
                addGift(wrapper);
                break;
            case LIVE_USER_GIFT_MULTI:
                addAudioGiftMulti(wrapper);
                break;
            case LIVE_SELF_JOIN:
                addSelfJoin(wrapper);
                break;
            default:
                messages.add(wrapper);
                break;
        }
    }

    /**
     * Rebinds every row, for example after a change that affects all items.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Tears everything down. shutdownNow stops the executor and returns without waiting for a
     * running task. Removing all handler messages ends both timer loops, and the lists are cleared
     * then nulled. Apart from enqueue, which checks the executor, the public methods dereference
     * the adapter or lists, so they expect release not to have been called yet.
     */
    public void release() {
        executor.shutdownNow();
        executor = null;

        handler.removeCallbacksAndMessages(null);
        handler = null;

        adapter.getPayloads().clear();
        adapter = null;
        entryQueue.clear();
        entryQueue = null;

        messages.clear();
        messages = null;
    }

    /**
     * Empties the pending messages, the entry queue and the adapter's list but keeps the timers
     * and executor running, so new messages keep appearing.
     */
    public void clearAll() {
        messages.clear();
        entryQueue.clear();
        adapter.getPayloads().clear();
        adapter.notifyDataSetChanged();
    }

    public void bindViewModel(LifecycleOwner owner, RelationViewModel model) {
        adapter.bindLifecycle(owner, model);
    }

    /**
     * The item at position must be a LiveChat, or the cast throws. The new text is re-formatted
     * into HTML and the row is refreshed with payload 2.
     */
    public void updateChatText(int position, String text) {
        PayloadWrapper<?> wrapper = adapter.getPayloads().get(position);
        LiveChat chat = (LiveChat) wrapper.getPayload();
        chat.setText(text);
        formatChatHtml(chat);
        adapter.notifyItemChanged(position, 2);
    }

    /**
     * Refreshes only the first follow-tip item, with payload Boolean.TRUE, and stops searching
     * after it.
     */
    public void highlightFollowTips() {
        List<PayloadWrapper<?>> list = adapter.getPayloads();
        for (int i = 0; i < list.size(); i++) {
            PayloadWrapper<?> wrapper = list.get(i);
            if (PayloadType.LIVE_FOLLOW_TIPS == wrapper.getPayloadType()) {
                adapter.notifyItemChanged(i, Boolean.TRUE);
                break;
            }
        }
    }

    /**
     * Reads the field once into a local so the null check and the submit use the same reference.
     * After release it returns without doing anything.
     */
    public void enqueue(PayloadWrapper<?> wrapper) {
        ExecutorService executor = this.executor;
        if (executor == null) {
            return;
        }
        executor.submit(() -> dispatchPayload(wrapper));
    }

    /**
     * True only when a user is logged in, the entry has a user, and their uids compare equal with
     * ==. A missing user on either side gives false.
     */
    public boolean isSelfEntry(LiveEntry entry) {
        User user = UserManager.getInstance().getUser();
        boolean mine = false;
        if (user != null) {
            LiveUser entryUser = entry.getUser();
            if (entryUser != null && (user.getUid() == entryUser.getUid())) {
                mine = true;
            }
        }
        return mine;
    }

    public List<PayloadWrapper<?>> getAdapterData() {
        return adapter.getPayloads();
    }

    public RecyclerView getPub() {
        return recyclerView;
    }

    /**
     * Restores the adapter removed in onDetachedFromWindow, as long as release has not nulled it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recyclerView != null && adapter != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The adapter and its data stay in the field, so attaching again shows the same list.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            // 把 adapter 置为空
            recyclerView.setAdapter(null);
        }
    }

    public void setOnChatLongClickListener(PubTextView.OnLiveChatClickListener listener) {
        // Each listener setter below forwards to the adapter and needs the adapter that release
        // nulls.
        adapter.setMessageLongClickListener(listener);
    }

    public void setOnJumpClickListener(PubAdapter.UrlClickListener listener) {
        adapter.setUrlClickListener(listener);
    }

    public void setOnLuckyBoxGiftClickListener(PubTextView.OnGiftClickListener listener) {
        adapter.setGiftClickListener(listener);
    }

    public void setOnOpenVipTipsClickListener(View.OnClickListener listener) {
        adapter.setOpenVipTipListener(listener);
    }

    public void setOnSendGiftTipsClickListener(View.OnClickListener listener) {
        adapter.setSendGiftTipListener(listener);
    }

    public void setOnSendTextTipsClickListener(View.OnClickListener listener) {
        adapter.setSendTextTipListener(listener);
    }

    public void setOnSuperMangoTipsClickListener(View.OnClickListener listener) {
        adapter.setSuperMangoTipsListener(listener);
    }

    public void setOnTranslateClickListener(PubTextView.OnTagClickListener listener) {
        adapter.setTranslateClickListener(listener);
    }

    public void setOnUsernameClickListener(PubTextView.OnUsernameClickListener listener) {
        adapter.setUsernameClickListener(listener);
    }

    /**
     * Keeps this view's flag, used by flushMessages and onTipClicked, in step with the adapter's
     * setting.
     */
    public void setTranslate(boolean translate) {
        this.translate = translate;
        adapter.setTranslateEnabled(translate);
    }

    /**
     * Holds the view through a WeakReference, so delayed timer messages do not keep a discarded
     * view alive. Once the view is collected a message is dropped, and because nothing reschedules
     * it, the loop ends.
     */
    private static class PubHandler extends Handler {

        private final WeakReference<PubView> viewRef;

        PubHandler(PubView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PubView view = viewRef.get();
            if (view != null) {
                view.dispatchTimerMessage(msg.what);
            }
        }
    }
}
