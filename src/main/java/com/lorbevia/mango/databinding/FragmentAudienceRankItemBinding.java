/*
 * Binds an already inflated view tree to typed references for the views it must contain, so
 * callers can reach each one without looking it up again. The static bind method searches the
 * given root for every required ID in a fixed order. It stops at the first ID it cannot find and
 * throws a NullPointerException carrying that ID's resource name. Otherwise it passes all found
 * views to the private constructor, which stores them in final fields, and getRoot returns the
 * same root that was given to bind.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import com.lorbevia.mango.R;
/**
 * Instances come only from bind, because the constructor is private, and every public field is set
 * once there and never reassigned.
 */
public final class FragmentAudienceRankItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the given root to that type, so a root of any
   * other class fails with a ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each view field is non-null once an instance exists, since bind throws before construction if
   * any lookup returns null.
   */
  @NonNull
  public final AppCompatImageView avatar1;

  @NonNull
  public final AppCompatImageView avatar2;

  @NonNull
  public final AppCompatImageView avatar3;

  @NonNull
  public final AppCompatTextView nameText1;

  @NonNull
  public final AppCompatTextView nameText2;

  @NonNull
  public final AppCompatTextView nameText3;

  @NonNull
  public final AppCompatTextView scoreText1;

  @NonNull
  public final AppCompatTextView scoreText2;

  @NonNull
  public final AppCompatTextView scoreText3;

  /**
   * Filled by the same kind of lookup as the plain text views, so a view with a matching ID but an
   * unrelated class makes the cast in bind fail.
   */
  @NonNull
  public final GradientTextView titleText1;

  @NonNull
  public final GradientTextView titleText2;

  @NonNull
  public final GradientTextView titleText3;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rankList;

  // The SVGA frame views are required to be present but are not kept as fields.
  @NonNull
  public final AppCompatTextView nameTextOne;

  /**
   * Together with nameTextOne above, the One/Two/Three fields form a second group found through
   * R.id constants rather than the numeric IDs used for the 1/2/3 group, and both groups must be
   * present for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView nameTextThree;

  @NonNull
  public final AppCompatTextView nameTextTwo;

  @NonNull
  public final AppCompatImageView rankIconOne;

  @NonNull
  public final AppCompatImageView rankIconThree;

  @NonNull
  public final AppCompatImageView rankIconTwo;

  @NonNull
  public final AppCompatTextView scoreTextOne;

  @NonNull
  public final AppCompatTextView scoreTextThree;

  @NonNull
  public final AppCompatTextView scoreTextTwo;

  @NonNull
  public final GradientTextView titleTextOne;

  @NonNull
  public final GradientTextView titleTextThree;

  @NonNull
  public final GradientTextView titleTextTwo;

  /**
   * Takes the three avatarFrame views only because bind passes them; they are not assigned to any
   * field, so they cannot be reached from the instance afterward. Parameter order differs from
   * field declaration order and follows the lookup order in bind, so any change to either list
   * must keep the call in bind aligned position by position, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentAudienceRankItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView avatar1, @NonNull RecyclerView rankList,
      @NonNull AppCompatTextView nameText1, @NonNull AppCompatTextView scoreText1,
      @NonNull GradientTextView titleText1, @NonNull SVGAImageView avatarFrame1,
      @NonNull SVGAImageView avatarFrame2, @NonNull SVGAImageView avatarFrame3,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatImageView avatar2,
      @NonNull AppCompatTextView nameText2, @NonNull AppCompatTextView scoreText2,
      @NonNull GradientTextView titleText2, @NonNull AppCompatImageView avatar3,
      @NonNull AppCompatTextView nameText3, @NonNull AppCompatTextView scoreText3,
      @NonNull GradientTextView titleText3, @NonNull AppCompatTextView nameTextOne, @NonNull AppCompatTextView nameTextThree, @NonNull AppCompatTextView nameTextTwo, @NonNull AppCompatImageView rankIconOne, @NonNull AppCompatImageView rankIconThree, @NonNull AppCompatImageView rankIconTwo, @NonNull AppCompatTextView scoreTextOne, @NonNull AppCompatTextView scoreTextThree, @NonNull AppCompatTextView scoreTextTwo, @NonNull GradientTextView titleTextOne, @NonNull GradientTextView titleTextThree, @NonNull GradientTextView titleTextTwo) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.rankList = rankList;
    this.nameText1 = nameText1;
    this.scoreText1 = scoreText1;
    this.titleText1 = titleText1;
    this.refreshLayout = refreshLayout;
    this.avatar2 = avatar2;
    this.nameText2 = nameText2;
    this.scoreText2 = scoreText2;
    this.titleText2 = titleText2;
    this.avatar3 = avatar3;
    this.nameText3 = nameText3;
    this.scoreText3 = scoreText3;
    this.titleText3 = titleText3;
    // The second group is assigned after the first, following the tail of the parameter list; each
    // field is independent, so assignment order has no effect on the result.
    this.nameTextOne = nameTextOne;
    this.nameTextThree = nameTextThree;
    this.nameTextTwo = nameTextTwo;
    this.rankIconOne = rankIconOne;
    this.rankIconThree = rankIconThree;
    this.rankIconTwo = rankIconTwo;
    this.scoreTextOne = scoreTextOne;
    this.scoreTextThree = scoreTextThree;
    this.scoreTextTwo = scoreTextTwo;
    this.titleTextOne = titleTextOne;
    this.titleTextThree = titleTextThree;
    this.titleTextTwo = titleTextTwo;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to LinearLayoutCompat so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the exact object that bind received, so no new view is created here.
    return rootView;
  }

  /**
   * Does not inflate anything: rootView must already contain every required view, and findViewById
   * checks the view itself and then its descendants.
   */
  @NonNull
  public static FragmentAudienceRankItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the last ID
    // attempted and the code after the block can report it.
    int id;
    // The labeled block lets each failed lookup in the first group jump to the shared error path
    // below instead of repeating the throw; the block can only be left by a break, a throw or the
    // final return.
    missingId: {
      id = 2131230909;
      // The explicit cast throws ClassCastException, not the missing-view error, if a view with
      // this ID exists but has an unrelated class; a null result passes the cast and is caught by
      // the check below.
      AppCompatImageView avatar1 = (AppCompatImageView) rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = 2131231331;
      RecyclerView rankList = (RecyclerView) rootView.findViewById(id);
      if (rankList == null) {
        break missingId;
      }

      id = 2131231688;
      AppCompatTextView nameText1 = (AppCompatTextView) rootView.findViewById(id);
      if (nameText1 == null) {
        break missingId;
      }

      id = 2131231689;
      AppCompatTextView scoreText1 = (AppCompatTextView) rootView.findViewById(id);
      if (scoreText1 == null) {
        break missingId;
      }

      id = 2131231691;
      GradientTextView titleText1 = (GradientTextView) rootView.findViewById(id);
      if (titleText1 == null) {
        break missingId;
      }

      // The three frame lookups gate success exactly like the stored views, so a missing frame
      // aborts bind even though the frames are dropped afterward.
      id = 2131233434;
      SVGAImageView avatarFrame1 = (SVGAImageView) rootView.findViewById(id);
      if (avatarFrame1 == null) {
        break missingId;
      }

      id = 2131233435;
      SVGAImageView avatarFrame2 = (SVGAImageView) rootView.findViewById(id);
      if (avatarFrame2 == null) {
        break missingId;
      }

      id = 2131233436;
      SVGAImageView avatarFrame3 = (SVGAImageView) rootView.findViewById(id);
      if (avatarFrame3 == null) {
        break missingId;
      }

      // For example, if every lookup up to avatarFrame3 succeeds and this one returns null, id is
      // 2131233483 at the break, so the thrown message ends with the resource name for that ID.
      id = 2131233483;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131233616;
      AppCompatImageView avatar2 = (AppCompatImageView) rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = 2131233617;
      AppCompatTextView nameText2 = (AppCompatTextView) rootView.findViewById(id);
      if (nameText2 == null) {
        break missingId;
      }

      id = 2131233618;
      AppCompatTextView scoreText2 = (AppCompatTextView) rootView.findViewById(id);
      if (scoreText2 == null) {
        break missingId;
      }

      id = 2131233619;
      GradientTextView titleText2 = (GradientTextView) rootView.findViewById(id);
      if (titleText2 == null) {
        break missingId;
      }

      id = 2131233930;
      AppCompatImageView avatar3 = (AppCompatImageView) rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = 2131233931;
      AppCompatTextView nameText3 = (AppCompatTextView) rootView.findViewById(id);
      if (nameText3 == null) {
        break missingId;
      }

      id = 2131233932;
      AppCompatTextView scoreText3 = (AppCompatTextView) rootView.findViewById(id);
      if (scoreText3 == null) {
        break missingId;
      }

      id = 2131233935;
      GradientTextView titleText3 = (GradientTextView) rootView.findViewById(id);
      if (titleText3 == null) {
        break missingId;
      }

      // From here the lookups use R.id constants and the generic findViewById, whose result is
      // cast to the declared type on assignment. Each miss throws on the spot with its own
      // resource name instead of breaking out, so id is not updated and the shared error path
      // below is never used for this group.
      AppCompatTextView nameTextOne = rootView.findViewById(R.id.name_text_one);
      if (nameTextOne == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text_one)));
      }
      AppCompatTextView nameTextThree = rootView.findViewById(R.id.name_text_three);
      if (nameTextThree == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text_three)));
      }
      AppCompatTextView nameTextTwo = rootView.findViewById(R.id.name_text_two);
      if (nameTextTwo == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text_two)));
      }
      AppCompatImageView rankIconOne = rootView.findViewById(R.id.rank_icon_one);
      if (rankIconOne == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_icon_one)));
      }
      AppCompatImageView rankIconThree = rootView.findViewById(R.id.rank_icon_three);
      if (rankIconThree == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_icon_three)));
      }
      AppCompatImageView rankIconTwo = rootView.findViewById(R.id.rank_icon_two);
      if (rankIconTwo == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_icon_two)));
      }
      AppCompatTextView scoreTextOne = rootView.findViewById(R.id.score_text_one);
      if (scoreTextOne == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.score_text_one)));
      }
      AppCompatTextView scoreTextThree = rootView.findViewById(R.id.score_text_three);
      if (scoreTextThree == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.score_text_three)));
      }
      AppCompatTextView scoreTextTwo = rootView.findViewById(R.id.score_text_two);
      if (scoreTextTwo == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.score_text_two)));
      }
      GradientTextView titleTextOne = rootView.findViewById(R.id.title_text_one);
      if (titleTextOne == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text_one)));
      }
      GradientTextView titleTextThree = rootView.findViewById(R.id.title_text_three);
      if (titleTextThree == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text_three)));
      }
      GradientTextView titleTextTwo = rootView.findViewById(R.id.title_text_two);
      if (titleTextTwo == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text_two)));
      }
      // The root is cast only here, after every lookup has succeeded, so a mismatched root type
      // surfaces only when all required views exist.
      return new FragmentAudienceRankItemBinding((LinearLayoutCompat) rootView, avatar1,
          rankList, nameText1, scoreText1, titleText1, avatarFrame1, avatarFrame2, avatarFrame3,
          refreshLayout, avatar2, nameText2, scoreText2, titleText2, avatar3, nameText3,
          scoreText3, titleText3, nameTextOne, nameTextThree, nameTextTwo, rankIconOne, rankIconThree, rankIconTwo, scoreTextOne, scoreTextThree, scoreTextTwo, titleTextOne, titleTextThree, titleTextTwo);
    }
    // Reached only through a break, where getResourceName turns the last attempted ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
