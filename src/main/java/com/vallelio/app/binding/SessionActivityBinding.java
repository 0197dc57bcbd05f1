/*
 * Binds one inflated layout to a Meeting and keeps four text views in step with it in both
 * directions. The constructor finds every view once with mapBindings. Slots 0 to 6 come from
 * layout tags and the include, and slots 7 to 41 come from the viewsWithIds table; the constructor
 * ends by invalidating everything. A dirty-flag long, guarded by synchronizing on this, records
 * what changed. setSessionModel and invalidateAll raise bits and request a rebind, and
 * executeBindings later takes and clears the bits, writes model values into the views and, on a
 * full invalidation, attaches text watchers that drive the four inverse listeners.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelio.app.meeting.model.Meeting;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

/**
 * Binds the session activity layout to a Meeting. It matches SessionDetailsBinding5 except for
 * three extra views (main content, app bar and scroll view), which shift every id-mapped slot up
 * by three. Only the two name fields, the description and meetingIdText carry two-way bindings. The
 * included multi-select spinner binding is invalidated, queried and executed together with this
 * one.
 */
public class SessionActivityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ImageView btStatusIcon;
  @NonNull
  public final EditText clientFirstName;
  @NonNull
  public final LinearLayout clientFirstNameLayout;
  @NonNull
  public final EditText clientLastName;
  @NonNull
  public final LinearLayout clientLastNameLayout;
  @NonNull
  public final LinearLayout descriptionLayout;
  @NonNull
  public final EditText description;
  @NonNull
  public final TextView descriptionLength;
  @NonNull
  public final LinearLayout descriptionLengthLayout;
  @NonNull
  public final TextView detailsButton;
  @NonNull
  public final MaterialRippleLayout detailsRipple;
  @NonNull
  public final CardView detailsCard;
  @NonNull
  public final Spinner durationSpinner;
  @NonNull
  public final LinearLayout durationLayout;
  @NonNull
  public final MaterialRippleLayout endSessionRipple;
  @NonNull
  public final Spinner genderSpinner;
  @NonNull
  public final Spinner genderPrefSpinner;
  @NonNull
  public final LinearLayout genderLayout;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final LinearLayout parentLayout;
  @NonNull
  public final CoordinatorLayout mainContent;
  @NonNull
  public final ProgressLinearLayout progressLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView meetingIdText;
  @NonNull
  public final LinearLayout serviceLayout;
  @NonNull
  public final Spinner serviceSpinner;
  @NonNull
  public final CardView sessionLayout;
  @NonNull
  public final TextView sessionsButton;
  @NonNull
  public final MaterialRippleLayout sessionsRipple;
  @Nullable
  public final MultiSelectSpinnerBinding spinnerMultiSelect;
  @NonNull
  public final LinearLayout categoriesLayout;
  @NonNull
  public final TextView startTimeText;
  @NonNull
  public final LinearLayout startTimeLayout;
  @NonNull
  public final TextView startDateText;
  @NonNull
  public final LinearLayout startDateLayout;
  @NonNull
  public final Spinner timezoneSpinner;
  @NonNull
  public final LinearLayout timezoneLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final Button updateSessionButton;
  @NonNull
  public final TextView userInfoText;
  @NonNull
  public final LinearLayout userLayout;
  @Nullable
  private Meeting sessionModel;
  /**
   * Runs from the watcher on clientFirstName after each edit and copies the current text into the
   * model's client first name; with no model set, the edit stays in the view only.
   */
  private android.databinding.InverseBindingListener firstTextListener = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(clientFirstName);
      com.vallelio.app.meeting.model.Meeting sessionModel = SessionActivityBinding.this.sessionModel;
      // localize variables for thread safety
      boolean sessionModelJavaLangObjectNull = (sessionModel) != (null);
      if (sessionModelJavaLangObjectNull) {
        sessionModel.setClientFirstName(value);
      }
    }
  };
  /**
   * The same round trip for clientLastName, written back through setClientLastName.
   */
  private android.databinding.InverseBindingListener secondTextListener = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(clientLastName);
      com.vallelio.app.meeting.model.Meeting sessionModel = SessionActivityBinding.this.sessionModel;
      // localize variables for thread safety
      boolean sessionModelJavaLangObjectNull = (sessionModel) != (null);
      if (sessionModelJavaLangObjectNull) {
        sessionModel.setClientLastName(value);
      }
    }
  };
  /**
   * The same for the description view, which maps to the model's detail rather than to a property
   * of its own name.
   */
  private android.databinding.InverseBindingListener thirdTextListener = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(description);
      com.vallelio.app.meeting.model.Meeting sessionModel = SessionActivityBinding.this.sessionModel;
      // localize variables for thread safety
      boolean sessionModelJavaLangObjectNull = (sessionModel) != (null);
      if (sessionModelJavaLangObjectNull) {
        sessionModel.setDetail(value);
      }
    }
  };
  /**
   * meetingIdText shows the meeting id as text, so this listener closes a round trip.
   * executeBindings writes "" + id into the view, and edits flow back through parse, which also
   * receives the id the model currently holds.
   */
  private android.databinding.InverseBindingListener fourthTextListener = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(meetingIdText);
      com.vallelio.app.meeting.model.Meeting sessionModel = SessionActivityBinding.this.sessionModel;
      // localize variables for thread safety
      boolean sessionModelJavaLangObjectNull = (sessionModel) != (null);
      if (sessionModelJavaLangObjectNull) {
        // parse is the static helper inherited from ViewDataBinding, and its second argument is
        // the value it returns when the text is not a number, so text such as "" or "12a" leaves
        // the id as it was instead of throwing.
        sessionModel.setMeetingId(SessionActivityBinding.parse(value, sessionModel.getMeetingId()));
      }
    }
  };
  // 0x2: sessionModel changed, 0x4: everything invalidated
  private long dirtyFlags = -1L;

  static {
    // The size of 42 must equal the slot count passed to mapBindings in the constructor. The
    // include sits inside the view in slot 4 (categoriesLayout), and its binding is stored in slot 6.
    includedLayouts = new ViewDataBinding.IncludedLayouts(42);
    includedLayouts.setIncludes(
            4,
            new String[]{"spinner_multi_select"},
            new int[]{6},
            new int[]{com.vallelio.app.commuinty.R.layout.spinner_multi_select});
    // The slot numbers here must match the casts in the constructor: appbar goes to slot 8 and the
    // constructor reads bindings[8] as an AppBarLayout, so a mismatch shows up as a
    // ClassCastException when the binding is built.
    viewsWithIds = new SparseIntArray();
    // The 35 entries fill slots 7 to 41, after the seven tag-based slots 0 to 6, which gives the 7
    // + 35 = 42 slots handed to mapBindings.
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.main_content, 7);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.appbar, 8);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.toolbar, 9);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.lyt_parent, 10);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.updateSession, 11);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.scroll, 12);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.sessionsLYT, 13);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.sessionsBtn, 14);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.detailsLYT, 15);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.detailsBtn, 16);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.sessionLayout, 17);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.bt_status, 18);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.userlayout, 19);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.image, 20);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.userInfo, 21);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.serviceLayout, 22);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.serviceSpinner, 23);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.timezonelayout, 24);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.timezoneSpinner, 25);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.startdatelayout, 26);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.startdate, 27);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.startTimelayout, 28);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.startTime, 29);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.durationlayout, 30);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.durationSpinner, 31);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.endSession, 32);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.detailsLayout, 33);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.clientfirstnamelayout, 34);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.clientlastnamelayout, 35);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.genderlayout, 36);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.gender, 37);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.descriptidonlayout, 38);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.description_lengthlayout, 39);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.description_length, 40);
    viewsWithIds.put(com.vallelio.app.commuinty.R.id.genderPref, 41);
  }

  /**
   * The root must come from the matching layout, because every cast below assumes a particular
   * view type at a fixed slot.
   */
  public SessionActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Walks the view tree once and returns 42 slots that hold views plus the included binding,
    // indexed as described in the static block.
    final Object[] bindings = mapBindings(bindingComponent, root, 42, includedLayouts, viewsWithIds);
    this.appBar = (AppBarLayout) bindings[8];
    this.btStatusIcon = (ImageView) bindings[18];
    this.clientFirstName = (EditText) bindings[2];
    // Slots 0 to 5 are the views found through their layout tags, and clearing the tag after
    // lookup removes the marker mapBindings used to find them.
    this.clientFirstName.setTag(null);
    this.clientFirstNameLayout = (LinearLayout) bindings[34];
    this.clientLastName = (EditText) bindings[3];
    this.clientLastName.setTag(null);
    this.clientLastNameLayout = (LinearLayout) bindings[35];
    this.descriptionLayout = (LinearLayout) bindings[38];
    this.description = (EditText) bindings[5];
    this.description.setTag(null);
    this.descriptionLength = (TextView) bindings[40];
    this.descriptionLengthLayout = (LinearLayout) bindings[39];
    this.detailsButton = (TextView) bindings[16];
    this.detailsRipple = (MaterialRippleLayout) bindings[15];
    this.detailsCard = (CardView) bindings[33];
    this.durationSpinner = (Spinner) bindings[31];
    this.durationLayout = (LinearLayout) bindings[30];
    this.endSessionRipple = (MaterialRippleLayout) bindings[32];
    this.genderSpinner = (Spinner) bindings[37];
    this.genderPrefSpinner = (Spinner) bindings[41];
    this.genderLayout = (LinearLayout) bindings[36];
    this.avatarImage = (ImageView) bindings[20];
    this.parentLayout = (LinearLayout) bindings[10];
    this.mainContent = (CoordinatorLayout) bindings[7];
    this.progressLayout = (ProgressLinearLayout) bindings[0];
    this.progressLayout.setTag(null);
    this.scrollView = (NestedScrollView) bindings[12];
    this.meetingIdText = (TextView) bindings[1];
    this.meetingIdText.setTag(null);
    this.serviceLayout = (LinearLayout) bindings[22];
    this.serviceSpinner = (Spinner) bindings[23];
    this.sessionLayout = (CardView) bindings[17];
    this.sessionsButton = (TextView) bindings[14];
    this.sessionsRipple = (MaterialRippleLayout) bindings[13];
    // Slot 6 holds the binding already created for the included layout, not a View, which is why
    // it is cast to MultiSelectSpinnerBinding.
    this.spinnerMultiSelect = (MultiSelectSpinnerBinding) bindings[6];
    setContainedBinding(this.spinnerMultiSelect);
    this.categoriesLayout = (LinearLayout) bindings[4];
    this.categoriesLayout.setTag(null);
    this.startTimeText = (TextView) bindings[29];
    this.startTimeLayout = (LinearLayout) bindings[28];
    this.startDateText = (TextView) bindings[27];
    this.startDateLayout = (LinearLayout) bindings[26];
    this.timezoneSpinner = (Spinner) bindings[25];
    this.timezoneLayout = (LinearLayout) bindings[24];
    this.toolbar = (Toolbar) bindings[9];
    this.updateSessionButton = (Button) bindings[11];
    this.userInfoText = (TextView) bindings[21];
    this.userLayout = (LinearLayout) bindings[19];
    // Stores this binding on the root view so it can be fetched again from that view.
    setRootTag(root);
    // Forces the first pass: with only 0x4 set, executeBindings writes the model values, which are
    // empty text and "0" while no model is set, and attaches the four text watchers.
    invalidateAll();
  }

  /**
   * Assigns 0x4 instead of OR-ing it in, because a full pass already covers what bit 0x2 would
   * trigger; the include is invalidated as well before a pass is scheduled.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    spinnerMultiSelect.invalidateAll();
    requestRebind();
  }

  /**
   * Reads this binding's flags under the same lock the writers use, then asks the include, so a
   * pending change in either one makes the result true.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (spinnerMultiSelect.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * The field is stored before bit 0x2 is raised, so the pass scheduled by requestRebind reads the
   * new reference. Passing null makes the next pass clear the names and detail and show "0" in
   * meetingIdText. Watchers already installed pick up the new model without being attached again.
   */
  public void setSessionModel(@Nullable Meeting sessionModel) {
    this.sessionModel = sessionModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Notifies property-change callbacks registered on this binding for the given property id,
    // before the rebind is scheduled.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * Runs when a scheduled rebind executes, always on a snapshot of the flags taken at the start.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a setSessionModel that arrives
    // during this pass raises a bit that survives for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String sessionModelDetail = null;
    java.lang.String sessionModelMeetingIdText = null;
    java.lang.String sessionModelSessionLastName = null;
    int sessionModelMeetingId = 0;
    java.lang.String sessionModelSessionFirstName = null;
    // localize variables for thread safety
    com.vallelio.app.meeting.model.Meeting sessionModel = this.sessionModel;

    // Worked example: after setSessionModel on a model whose id is 42, the flags are 0x2, and 0x2
    // & 0x6 is 0x2, so the getters run and the id text becomes "42".
    if ((dirtyFlags & 0x6L) != 0) {
      if (sessionModel != null) {
        sessionModelMeetingId = sessionModel.getMeetingId();
        sessionModelSessionLastName = sessionModel.getClientLastName();
        sessionModelDetail = sessionModel.getDetail();
        sessionModelSessionFirstName = sessionModel.getClientFirstName();
      }
      // Concatenation with "" turns the int into text, so a model whose id is 0 and a missing
      // model both produce "0".
      sessionModelMeetingIdText = "" + sessionModelMeetingId;
    }
    // Uses the same mask as the block above, so the values it writes are always the ones just
    // computed there.
    if ((dirtyFlags & 0x6L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.clientFirstName, sessionModelSessionFirstName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.clientLastName, sessionModelSessionLastName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.description, sessionModelDetail);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.meetingIdText, sessionModelMeetingIdText);
    }
    // A model change alone (0x2) skips this block, so watchers are attached only on a full
    // invalidation. Because they are attached after the setText calls above, the text written in
    // the first pass does not run the inverse listeners.
    if ((dirtyFlags & 0x4L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientFirstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientLastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
      android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.meetingIdText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthTextListener);
    }
    // Runs the include's pending work at the end of every pass, whatever flags this binding had.
    executeBindingsOn(spinnerMultiSelect);
  }
}
