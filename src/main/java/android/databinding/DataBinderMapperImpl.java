/*
 * Maps the app's layout resource ids and view tag strings to data binding classes. getLayoutId
 * turns a tag such as "layout/activity_login_0" into its R.layout id. getDataBinder takes that id
 * and the root view, checks that the view's tag is exactly the same string, and builds the
 * matching binding class around the view. Both methods list the same 46 layouts, so adding a
 * layout means adding one case to each with identical tag text. Nothing is stored between calls,
 * and each result depends only on the arguments and the view's tag.
 */
package android.databinding;

import android.view.View;

/**
 * Subclass of the data binding library's DataBinderMapper that declares no fields and reads
 * nothing but its arguments, so one instance can answer any number of lookups and repeated calls
 * with the same id and tag give the same kind of binding.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and sets nothing up; every lookup below works from its parameters alone, so
   * the instance needs no preparation before its first call.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for one root view. The layout id picks the case, then the view's tag is
   * checked against that case's expected string, and only when both agree is a new binding made
   * from the given component and view. It returns null when the id is not one of the 46 handled
   * layouts, and throws when the id is handled but the tag is missing or different. Each call
   * constructs a fresh binding object; nothing is cached or reused here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
      // The cases are split across a chain of switches, each later one placed in the default
      // branch of the one before. Every case either returns or throws, so control never falls into
      // a sibling case, and the chain acts like one flat switch: an id is compared against each
      // group in turn until it matches or reaches the innermost default, which returns null. Java
      // case labels must be compile-time constants, so every R.layout field used here has to be a
      // static final int.
      switch(layoutId)
      {
        // Example of the pattern each case follows: with layoutId equal to
        // R.layout.activity_add_new_account_user and a view tagged
        // "layout/activity_add_new_account_user_0", both checks pass and an EditUserBinding comes
        // back. The binding class name is not formed from the layout name, so this table is where
        // the pairing is recorded.
        case com.vallelio.app.commuinty.R.layout.activity_add_new_account_user: {
          // The tag is read as a plain Object because View.getTag can hold any object; it is only
          // compared and never cast, so a tag that is not a String simply fails the check two
          // steps below.
          final Object tag = view.getTag();
          // Null is tested first so a view with no tag at all gets its own message; without this
          // test the equals check below would still reject it, but as an IllegalArgumentException
          // reading "Received: null".
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The literal is the receiver of equals, so the test works for any tag object, and
          // String.equals returns false for anything that is not a String with the same
          // characters. The match is exact and case-sensitive, including the trailing _0; for
          // example "layout/activity_add_new_account_user_1" is rejected here.
          if(!"layout/activity_add_new_account_user_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_add_new_account_user is invalid. Received: " + tag);
          }
          // Reached only after both checks pass; the component and view go to the binding's
          // constructor as given, and returning the new object also leaves the switch.
          return new com.vallelio.app.binding.EditUserBinding(bindingComponent, view);
        }
        // R.layout.activity_auto_lanuch_meeting pairs with ProgressBinding. The expected tag
        // repeats the layout name as written, so only a view tagged
        // "layout/activity_auto_lanuch_meeting_0" is accepted and any other text is refused.
        case com.vallelio.app.commuinty.R.layout.activity_auto_lanuch_meeting: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if(!"layout/activity_auto_lanuch_meeting_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_auto_lanuch_meeting is invalid. Received: " + tag);
          }
          return new com.vallelio.app.binding.ProgressBinding(bindingComponent, view);
        }
        // Ids not matched in the first group continue here. Because a matched case always leaves
        // the method, the grouping never changes which binding an id gets; it only sets the order
        // in which ids are compared.
        default:
            // Second group and the largest, 15 layouts running from activity_create_session to
            // activity_main.
            switch(layoutId)
            {
                // R.layout.activity_create_session with tag "layout/activity_create_session_0"
                // yields ScheduleSessionBinding. Each case wraps its body in braces, giving its
                // own scope, which is what lets every case declare a local named tag without a
                // duplicate-variable compile error.
                case com.vallelio.app.commuinty.R.layout.activity_create_session: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_create_session_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_create_session is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.ScheduleSessionBinding(bindingComponent, view);
                }
                // R.layout.activity_edit_account_data yields AccountFormBinding. A view carrying
                // another layout's tag, e.g. "layout/activity_edit_account_user_0", is refused
                // here with IllegalArgumentException even though that tag is valid for the next
                // case; id and tag must name the same layout.
                case com.vallelio.app.commuinty.R.layout.activity_edit_account_data: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_edit_account_data_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_edit_account_data is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.AccountFormBinding(bindingComponent, view);
                }
                // activity_edit_account_user maps to UserFormBinding, while
                // activity_add_new_account_user in the first group maps to EditUserBinding; the
                // similar layout names lead to unrelated class names, so check this table before
                // assuming a pairing.
                case com.vallelio.app.commuinty.R.layout.activity_edit_account_user: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_edit_account_user_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_edit_account_user is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.UserFormBinding(bindingComponent, view);
                }
                // activity_edit_personal_info yields ProfileBinding3. Three layouts map to
                // ProfileBinding classes: activity_user_setting to ProfileBinding, user_pic_card
                // to ProfileBinding2 and this one to ProfileBinding3. Each suffix is a separate
                // class, so the suffix must stay exact when a case is edited.
                case com.vallelio.app.commuinty.R.layout.activity_edit_personal_info: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_edit_personal_info_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_edit_personal_info is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.ProfileBinding3(bindingComponent, view);
                }
                // activity_edit_user_request yields AdminApprovalBinding. The exception message
                // appends the received tag by string concatenation, so a wrong tag such as
                // "layout/activity_help_0" appears verbatim, showing which layout the view really
                // came from.
                case com.vallelio.app.commuinty.R.layout.activity_edit_user_request: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_edit_user_request_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_edit_user_request is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.AdminApprovalBinding(bindingComponent, view);
                }
                // activity_external_terms yields WelcomeBinding; as in every case, the component
                // argument is passed through without being checked here.
                case com.vallelio.app.commuinty.R.layout.activity_external_terms: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_external_terms_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_external_terms is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.WelcomeBinding(bindingComponent, view);
                }
                // activity_force_change_password yields SetPasswordBinding. A view inflated from a
                // different layout but passed with this id fails the tag check instead of being
                // bound to the wrong class.
                case com.vallelio.app.commuinty.R.layout.activity_force_change_password: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_force_change_password_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_force_change_password is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.SetPasswordBinding(bindingComponent, view);
                }
                // activity_forget_password yields LoginBinding, while activity_login further down
                // yields LoginActivityBinding. These are two different classes, so swapping the
                // two cases would hand each screen a binding for the other layout.
                case com.vallelio.app.commuinty.R.layout.activity_forget_password: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_forget_password_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.LoginBinding(bindingComponent, view);
                }
                // activity_help yields RecyclerListBinding; the tag expected is
                // "layout/activity_help_0".
                case com.vallelio.app.commuinty.R.layout.activity_help: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_help_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.RecyclerListBinding(bindingComponent, view);
                }
                // activity_in_coming_calling yields AcceptRejectBinding; its tag keeps the layout
                // name letter for letter, underscores included.
                case com.vallelio.app.commuinty.R.layout.activity_in_coming_calling: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_in_coming_calling_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_in_coming_calling is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.AcceptRejectBinding(bindingComponent, view);
                }
                // activity_launcher yields LoadingBinding.
                case com.vallelio.app.commuinty.R.layout.activity_launcher: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_launcher_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.LoadingBinding(bindingComponent, view);
                }
                // The live-session layouts pair crosswise: activity_live_session_details yields
                // SessionDetailsBinding4 and activity_live_session_details2 yields
                // SessionDetailsBinding3, so the numeric endings of layout and class do not line
                // up.
                case com.vallelio.app.commuinty.R.layout.activity_live_session_details: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_live_session_details_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_live_session_details is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.SessionDetailsBinding4(bindingComponent, view);
                }
                // Here the tag ends in "2_0": "layout/activity_live_session_details2_0". The tag
                // of the case above is not a substring match for this one, because equals compares
                // whole strings.
                case com.vallelio.app.commuinty.R.layout.activity_live_session_details2: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_live_session_details2_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_live_session_details2 is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.SessionDetailsBinding3(bindingComponent, view);
                }
                // activity_login yields LoginActivityBinding; see the activity_forget_password
                // case for the similarly named LoginBinding.
                case com.vallelio.app.commuinty.R.layout.activity_login: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_login_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.LoginActivityBinding(bindingComponent, view);
                }
                // Last case of the second group: activity_main yields TabsActivityBinding.
                case com.vallelio.app.commuinty.R.layout.activity_main: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_main_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }
                    return new com.vallelio.app.binding.TabsActivityBinding(bindingComponent, view);
                }
                // Third group, five layouts from activity_pervious_session_details to
                // activity_resource_details.
                default:
                    // Same layoutId as before; each nested switch re-tests the unchanged
                    // parameter, so no state is carried between groups.
                    switch(layoutId)
                    {
                        // activity_pervious_session_details yields SessionDetailBinding and
                        // activity_previous_session_details2 yields SessionDetailContentBinding.
                        // Renaming either layout means changing its R.layout reference, its tag
                        // string here and its tag case in getLayoutId together, or the two methods
                        // stop agreeing.
                        case com.vallelio.app.commuinty.R.layout.activity_pervious_session_details: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                                throw new RuntimeException("view must have a tag");
                            }
                            if(!"layout/activity_pervious_session_details_0".equals(tag)) {
                                throw new IllegalArgumentException("The tag for activity_pervious_session_details is invalid. Received: " + tag);
                            }
                            return new com.vallelio.app.binding.SessionDetailBinding(bindingComponent, view);
                        }
                        // "layout/activity_previous_session_details2_0" is the only tag this case
                        // accepts; a view tagged with the sibling layout's tag is refused with
                        // IllegalArgumentException.
                        case com.vallelio.app.commuinty.R.layout.activity_previous_session_details2: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                                throw new RuntimeException("view must have a tag");
                            }
                            if(!"layout/activity_previous_session_details2_0".equals(tag)) {
                                throw new IllegalArgumentException("The tag for activity_previous_session_details2 is invalid. Received: " + tag);
                            }
                            return new com.vallelio.app.binding.SessionDetailContentBinding(bindingComponent, view);
                        }
                        // activity_problem_report yields AccountIssueBinding.
                        case com.vallelio.app.commuinty.R.layout.activity_problem_report: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                                throw new RuntimeException("view must have a tag");
                            }
                            if(!"layout/activity_problem_report_0".equals(tag)) {
                                throw new IllegalArgumentException("The tag for activity_problem_report is invalid. Received: " + tag);
                            }
                            return new com.vallelio.app.binding.AccountIssueBinding(bindingComponent, view);
                        }
                        // activity_ratings_feed_back yields FeedbackBinding2, while
                        // fragment_dialog_rating_feedback in a later group yields FeedbackBinding.
                        case com.vallelio.app.commuinty.R.layout.activity_ratings_feed_back: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                                throw new RuntimeException("view must have a tag");
                            }
                            if(!"layout/activity_ratings_feed_back_0".equals(tag)) {
                                throw new IllegalArgumentException("The tag for activity_ratings_feed_back is invalid. Received: " + tag);
                            }
                            return new com.vallelio.app.binding.FeedbackBinding2(bindingComponent, view);
                        }
                        // activity_resource_details yields UserProfileBinding.
                        case com.vallelio.app.commuinty.R.layout.activity_resource_details: {
                            final Object tag = view.getTag();
                            if(tag == null) {
                                throw new RuntimeException("view must have a tag");
                            }
                            if(!"layout/activity_resource_details_0".equals(tag)) {
                                throw new IllegalArgumentException("The tag for activity_resource_details is invalid. Received: " + tag);
                            }
                            return new com.vallelio.app.binding.UserProfileBinding(bindingComponent, view);
                        }
                        // Fourth group, three layouts: the two schedule-meeting detail layouts and
                        // activity_sessions_filter.
                        default:
                            switch(layoutId)
                            {
                                // activity_schedule_meeting_details yields SessionActivityBinding,
                                // whereas activity_schedule_meeting_details2 yields
                                // SessionDetailsBinding5, the last of the SessionDetailsBinding
                                // family.
                                case com.vallelio.app.commuinty.R.layout.activity_schedule_meeting_details: {
                                    final Object tag = view.getTag();
                                    if(tag == null) {
                                        throw new RuntimeException("view must have a tag");
                                    }
                                    if(!"layout/activity_schedule_meeting_details_0".equals(tag)) {
                                        throw new IllegalArgumentException("The tag for activity_schedule_meeting_details is invalid. Received: " + tag);
                                    }
                                    return new com.vallelio.app.binding.SessionActivityBinding(bindingComponent, view);
                                }
                                // The SessionDetailsBinding family is spread over five layouts:
                                // the unsuffixed class goes to activity_waiting_session_details2,
                                // 2 to activity_waiting_session_details, 3 to
                                // activity_live_session_details2, 4 to
                                // activity_live_session_details and 5 here. SessionDetailBinding,
                                // without the s, is a different class used for
                                // activity_pervious_session_details.
                                case com.vallelio.app.commuinty.R.layout.activity_schedule_meeting_details2: {
                                    final Object tag = view.getTag();
                                    if(tag == null) {
                                        throw new RuntimeException("view must have a tag");
                                    }
                                    if(!"layout/activity_schedule_meeting_details2_0".equals(tag)) {
                                        throw new IllegalArgumentException("The tag for activity_schedule_meeting_details2 is invalid. Received: " + tag);
                                    }
                                    return new com.vallelio.app.binding.SessionDetailsBinding5(bindingComponent, view);
                                }
                                // activity_sessions_filter yields SessionSearchBinding.
                                case com.vallelio.app.commuinty.R.layout.activity_sessions_filter: {
                                    final Object tag = view.getTag();
                                    if(tag == null) {
                                        throw new RuntimeException("view must have a tag");
                                    }
                                    if(!"layout/activity_sessions_filter_0".equals(tag)) {
                                        throw new IllegalArgumentException("The tag for activity_sessions_filter is invalid. Received: " + tag);
                                    }
                                    return new com.vallelio.app.binding.SessionSearchBinding(bindingComponent, view);
                                }
                                // Fifth group, four layouts: user registration, user setting and
                                // the two waiting-session detail layouts.
                                default:
                                    switch(layoutId)
                                    {
                                        // activity_user_registration yields
                                        // RegistrationFormBinding, while
                                        // activity_account_registration in the last group yields
                                        // RegistrationBinding.
                                        case com.vallelio.app.commuinty.R.layout.activity_user_registration: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                                throw new RuntimeException("view must have a tag");
                                            }
                                            if(!"layout/activity_user_registration_0".equals(tag)) {
                                                throw new IllegalArgumentException("The tag for activity_user_registration is invalid. Received: " + tag);
                                            }
                                            return new com.vallelio.app.binding.RegistrationFormBinding(bindingComponent, view);
                                        }
                                        // activity_user_setting yields the unsuffixed
                                        // ProfileBinding.
                                        case com.vallelio.app.commuinty.R.layout.activity_user_setting: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                                throw new RuntimeException("view must have a tag");
                                            }
                                            if(!"layout/activity_user_setting_0".equals(tag)) {
                                                throw new IllegalArgumentException("The tag for activity_user_setting is invalid. Received: " + tag);
                                            }
                                            return new com.vallelio.app.binding.ProfileBinding(bindingComponent, view);
                                        }
                                        // activity_waiting_session_details yields
                                        // SessionDetailsBinding2 and
                                        // activity_waiting_session_details2 yields the unsuffixed
                                        // SessionDetailsBinding, so here too the layout with the 2
                                        // gets the class without one.
                                        case com.vallelio.app.commuinty.R.layout.activity_waiting_session_details: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                                throw new RuntimeException("view must have a tag");
                                            }
                                            if(!"layout/activity_waiting_session_details_0".equals(tag)) {
                                                throw new IllegalArgumentException("The tag for activity_waiting_session_details is invalid. Received: " + tag);
                                            }
                                            return new com.vallelio.app.binding.SessionDetailsBinding2(bindingComponent, view);
                                        }
                                        case com.vallelio.app.commuinty.R.layout.activity_waiting_session_details2: {
                                            final Object tag = view.getTag();
                                            if(tag == null) {
                                                throw new RuntimeException("view must have a tag");
                                            }
                                            if(!"layout/activity_waiting_session_details2_0".equals(tag)) {
                                                throw new IllegalArgumentException("The tag for activity_waiting_session_details2 is invalid. Received: " + tag);
                                            }
                                            return new com.vallelio.app.binding.SessionDetailsBinding(bindingComponent, view);
                                        }
                                        // Sixth group, six fragment layouts, from the rating
                                        // dialog to the resource meeting list.
                                        default:
                                            switch(layoutId)
                                            {
                                                // fragment_dialog_rating_feedback yields
                                                // FeedbackBinding; fragment layouts are checked
                                                // exactly like activity layouts, so the fragment's
                                                // root view must carry the tag.
                                                case com.vallelio.app.commuinty.R.layout.fragment_dialog_rating_feedback: {
                                                    final Object tag = view.getTag();
                                                    if(tag == null) {
                                                        throw new RuntimeException("view must have a tag");
                                                    }
                                                    if(!"layout/fragment_dialog_rating_feedback_0".equals(tag)) {
                                                        throw new IllegalArgumentException("The tag for fragment_dialog_rating_feedback is invalid. Received: " + tag);
                                                    }
                                                    return new com.vallelio.app.binding.FeedbackBinding(bindingComponent, view);
                                                }
                                                // fragment_home yields CreateSessionBinding, while
                                                // activity_create_session yields
                                                // ScheduleSessionBinding; the class names do not
                                                // follow the layout names.
                                                case com.vallelio.app.commuinty.R.layout.fragment_home: {
                                                    final Object tag = view.getTag();
                                                    if(tag == null) {
                                                        throw new RuntimeException("view must have a tag");
                                                    }
                                                    if(!"layout/fragment_home_0".equals(tag)) {
                                                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                                                    }
                                                    return new com.vallelio.app.binding.CreateSessionBinding(bindingComponent, view);
                                                }
                                                // Four meeting-list layouts map to four classes:
                                                // fragment_home_consumer to MeetingListBinding,
                                                // fragment_home_consumer_n to
                                                // MainMeetingListBinding, fragment_list_meetings to
                                                // MeetingListBinding2 and
                                                // fragment_list_resource_meetings to
                                                // MeetingListFilterBinding.
                                                case com.vallelio.app.commuinty.R.layout.fragment_home_consumer: {
                                                    final Object tag = view.getTag();
                                                    if(tag == null) {
                                                        throw new RuntimeException("view must have a tag");
                                                    }
                                                    if(!"layout/fragment_home_consumer_0".equals(tag)) {
                                                        throw new IllegalArgumentException("The tag for fragment_home_consumer is invalid. Received: " + tag);
                                                    }
                                                    return new com.vallelio.app.binding.MeetingListBinding(bindingComponent, view);
                                                }
                                                // The _n layout has its own tag
                                                // "layout/fragment_home_consumer_n_0"; a view tagged
                                                // for fragment_home_consumer is refused here even
                                                // though both names share a prefix.
                                                case com.vallelio.app.commuinty.R.layout.fragment_home_consumer_n: {
                                                    final Object tag = view.getTag();
                                                    if(tag == null) {
                                                        throw new RuntimeException("view must have a tag");
                                                    }
                                                    if(!"layout/fragment_home_consumer_n_0".equals(tag)) {
                                                        throw new IllegalArgumentException("The tag for fragment_home_consumer_n is invalid. Received: " + tag);
                                                    }
                                                    return new com.vallelio.app.binding.MainMeetingListBinding(bindingComponent, view);
                                                }
                                                // fragment_list_meetings yields MeetingListBinding2,
                                                // not MeetingListBinding.
                                                case com.vallelio.app.commuinty.R.layout.fragment_list_meetings: {
                                                    final Object tag = view.getTag();
                                                    if(tag == null) {
                                                        throw new RuntimeException("view must have a tag");
                                                    }
                                                    if(!"layout/fragment_list_meetings_0".equals(tag)) {
                                                        throw new IllegalArgumentException("The tag for fragment_list_meetings is invalid. Received: " + tag);
                                                    }
                                                    return new com.vallelio.app.binding.MeetingListBinding2(bindingComponent, view);
                                                }
                                                // fragment_list_resource_meetings yields
                                                // MeetingListFilterBinding and closes the sixth
                                                // group.
                                                case com.vallelio.app.commuinty.R.layout.fragment_list_resource_meetings: {
                                                    final Object tag = view.getTag();
                                                    if(tag == null) {
                                                        throw new RuntimeException("view must have a tag");
                                                    }
                                                    if(!"layout/fragment_list_resource_meetings_0".equals(tag)) {
                                                        throw new IllegalArgumentException("The tag for fragment_list_resource_meetings is invalid. Received: " + tag);
                                                    }
                                                    return new com.vallelio.app.binding.MeetingListFilterBinding(bindingComponent, view);
                                                }
                                                // Seventh group, five row and list-item layouts.
                                                default:
                                                    switch(layoutId)
                                                    {
                                                        // org_resource_row yields OrgResourceRowBinding. Row
                                                        // layouts get no special handling: every call checks
                                                        // the root view's tag, so each inflated row needs
                                                        // its own tag, not only the first one.
                                                        case com.vallelio.app.commuinty.R.layout.org_resource_row: {
                                                            final Object tag = view.getTag();
                                                            if(tag == null) {
                                                                throw new RuntimeException("view must have a tag");
                                                            }
                                                            if(!"layout/org_resource_row_0".equals(tag)) {
                                                                throw new IllegalArgumentException("The tag for org_resource_row is invalid. Received: " + tag);
                                                            }
                                                            return new com.vallelio.app.binding.OrgResourceRowBinding(bindingComponent, view);
                                                        }
                                                        // recycle_consumer_items yields ConsumerItemBinding.
                                                        case com.vallelio.app.commuinty.R.layout.recycle_consumer_items: {
                                                            final Object tag = view.getTag();
                                                            if(tag == null) {
                                                                throw new RuntimeException("view must have a tag");
                                                            }
                                                            if(!"layout/recycle_consumer_items_0".equals(tag)) {
                                                                throw new IllegalArgumentException("The tag for recycle_consumer_items is invalid. Received: " + tag);
                                                            }
                                                            return new com.vallelio.app.binding.ConsumerItemBinding(bindingComponent, view);
                                                        }
                                                        // recycle_item_meeting yields MeetingItemBinding.
                                                        case com.vallelio.app.commuinty.R.layout.recycle_item_meeting: {
                                                            final Object tag = view.getTag();
                                                            if(tag == null) {
                                                                throw new RuntimeException("view must have a tag");
                                                            }
                                                            if(!"layout/recycle_item_meeting_0".equals(tag)) {
                                                                throw new IllegalArgumentException("The tag for recycle_item_meeting is invalid. Received: " + tag);
                                                            }
                                                            return new com.vallelio.app.binding.MeetingItemBinding(bindingComponent, view);
                                                        }
                                                        // recycle_item_section yields SectionItemBinding.
                                                        case com.vallelio.app.commuinty.R.layout.recycle_item_section: {
                                                            final Object tag = view.getTag();
                                                            if(tag == null) {
                                                                throw new RuntimeException("view must have a tag");
                                                            }
                                                            if(!"layout/recycle_item_section_0".equals(tag)) {
                                                                throw new IllegalArgumentException("The tag for recycle_item_section is invalid. Received: " + tag);
                                                            }
                                                            return new com.vallelio.app.binding.SectionItemBinding(bindingComponent, view);
                                                        }
                                                        // request_row_item yields RequestRowItemBinding, the
                                                        // last case of the seventh group.
                                                        case com.vallelio.app.commuinty.R.layout.request_row_item: {
                                                            final Object tag = view.getTag();
                                                            if(tag == null) {
                                                                throw new RuntimeException("view must have a tag");
                                                            }
                                                            if(!"layout/request_row_item_0".equals(tag)) {
                                                                throw new IllegalArgumentException("The tag for request_row_item is invalid. Received: " + tag);
                                                            }
                                                            return new com.vallelio.app.binding.RequestRowItemBinding(bindingComponent, view);
                                                        }
                                                        // Eighth group, two layouts: user_pic_card and
                                                        // user_row_item.
                                                        default:
                                                            switch(layoutId)
                                                            {
                                                                // user_pic_card yields ProfileBinding2; see the
                                                                // activity_edit_personal_info case for the other
                                                                // ProfileBinding classes.
                                                                case com.vallelio.app.commuinty.R.layout.user_pic_card: {
                                                                    final Object tag = view.getTag();
                                                                    if(tag == null) {
                                                                        throw new RuntimeException("view must have a tag");
                                                                    }
                                                                    if(!"layout/user_pic_card_0".equals(tag)) {
                                                                        throw new IllegalArgumentException("The tag for user_pic_card is invalid. Received: " + tag);
                                                                    }
                                                                    return new com.vallelio.app.binding.ProfileBinding2(bindingComponent, view);
                                                                }
                                                                // user_row_item yields UserRowItemBinding.
                                                                case com.vallelio.app.commuinty.R.layout.user_row_item: {
                                                                    final Object tag = view.getTag();
                                                                    if(tag == null) {
                                                                        throw new RuntimeException("view must have a tag");
                                                                    }
                                                                    if(!"layout/user_row_item_0".equals(tag)) {
                                                                        throw new IllegalArgumentException("The tag for user_row_item is invalid. Received: " + tag);
                                                                    }
                                                                    return new com.vallelio.app.binding.UserRowItemBinding(bindingComponent, view);
                                                                }
                                                                // Ninth and last group, four layouts not in
                                                                // alphabetical order with the rest; an id that fails
                                                                // here has missed all 46 cases.
                                                                default:
                                                                    switch(layoutId)
                                                                    {
                                                                        // activity_account_registration yields
                                                                        // RegistrationBinding.
                                                                        case com.vallelio.app.commuinty.R.layout.activity_account_registration: {
                                                                            final Object tag = view.getTag();
                                                                            if(tag == null) {
                                                                                throw new RuntimeException("view must have a tag");
                                                                            }
                                                                            if(!"layout/activity_account_registration_0".equals(tag)) {
                                                                                throw new IllegalArgumentException("The tag for activity_account_registration is invalid. Received: " + tag);
                                                                            }
                                                                            return new com.vallelio.app.binding.RegistrationBinding(bindingComponent, view);
                                                                        }
                                                                        // activity_resourse_sessions_set_status yields
                                                                        // AvailabilityBinding; its tag repeats the layout
                                                                        // name exactly as written.
                                                                        case com.vallelio.app.commuinty.R.layout.activity_resourse_sessions_set_status: {
                                                                            final Object tag = view.getTag();
                                                                            if(tag == null) {
                                                                                throw new RuntimeException("view must have a tag");
                                                                            }
                                                                            if(!"layout/activity_resourse_sessions_set_status_0".equals(tag)) {
                                                                                throw new IllegalArgumentException("The tag for activity_resourse_sessions_set_status is invalid. Received: " + tag);
                                                                            }
                                                                            return new com.vallelio.app.binding.AvailabilityBinding(bindingComponent, view);
                                                                        }
                                                                        // row_video_relays_header yields
                                                                        // VideoRelaysHeaderBinding.
                                                                        case com.vallelio.app.commuinty.R.layout.row_video_relays_header: {
                                                                            final Object tag = view.getTag();
                                                                            if(tag == null) {
                                                                                throw new RuntimeException("view must have a tag");
                                                                            }
                                                                            if(!"layout/row_video_relays_header_0".equals(tag)) {
                                                                                throw new IllegalArgumentException("The tag for row_video_relays_header is invalid. Received: " + tag);
                                                                            }
                                                                            return new com.vallelio.app.binding.VideoRelaysHeaderBinding(bindingComponent, view);
                                                                        }
                                                                        // spinner_multi_select yields
                                                                        // MultiSelectSpinnerBinding.
                                                                        case com.vallelio.app.commuinty.R.layout.spinner_multi_select: {
                                                                            final Object tag = view.getTag();
                                                                            if(tag == null) {
                                                                                throw new RuntimeException("view must have a tag");
                                                                            }
                                                                            if(!"layout/spinner_multi_select_0".equals(tag)) {
                                                                                throw new IllegalArgumentException("The tag for spinner_multi_select is invalid. Received: " + tag);
                                                                            }
                                                                            return new com.vallelio.app.binding.MultiSelectSpinnerBinding(bindingComponent, view);
                                                                        }
                                                                        // Only an id matching none of the cases in any group
                                                                        // arrives here.
                                                                        default:
                                                                        // The view is never examined on this path, so a
                                                                        // missing or wrong tag is not reported; the caller
                                                                        // just gets null and must test for it before using
                                                                        // the result.
                                                                        return null;
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }
      }
  }

  /**
   * Reverse lookup from a view tag to a layout id. The tag is matched exactly against 46 literals,
   * and the id returned is the one whose getDataBinder case expects that same tag, so passing the
   * result back with the same view passes both checks. Example: "layout/fragment_home_0" gives
   * R.layout.fragment_home, and getDataBinder then builds a CreateSessionBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the switch because switching on a null String throws
    // NullPointerException; here a null tag gives 0 instead.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so matching is exact and
    // case-sensitive. The cases are not sorted, and their order does not matter, since every label
    // is distinct and returns at once.
    switch(tag) {
      // "layout/fragment_home_consumer_n_0" returns R.layout.fragment_home_consumer_n, and
      // "layout/fragment_home_consumer_0" two cases below returns a different id; whole-string
      // matching keeps the similar names apart.
      case "layout/fragment_home_consumer_n_0":
        return com.vallelio.app.commuinty.R.layout.fragment_home_consumer_n;
      case "layout/fragment_dialog_rating_feedback_0":
        return com.vallelio.app.commuinty.R.layout.fragment_dialog_rating_feedback;
      case "layout/fragment_home_consumer_0":
        return com.vallelio.app.commuinty.R.layout.fragment_home_consumer;
      case "layout/activity_edit_user_request_0":
        return com.vallelio.app.commuinty.R.layout.activity_edit_user_request;
      case "layout/activity_schedule_meeting_details2_0":
        return com.vallelio.app.commuinty.R.layout.activity_schedule_meeting_details2;
      case "layout/activity_live_session_details_0":
        return com.vallelio.app.commuinty.R.layout.activity_live_session_details;
      case "layout/activity_edit_personal_info_0":
        return com.vallelio.app.commuinty.R.layout.activity_edit_personal_info;
      case "layout/spinner_multi_select_0":
        return com.vallelio.app.commuinty.R.layout.spinner_multi_select;
      case "layout/activity_resourse_sessions_set_status_0":
        return com.vallelio.app.commuinty.R.layout.activity_resourse_sessions_set_status;
      // "layout/activity_live_session_details2_0" returns the id that getDataBinder binds to
      // SessionDetailsBinding3, and the tag without the 2 returns the id bound to
      // SessionDetailsBinding4.
      case "layout/activity_live_session_details2_0":
        return com.vallelio.app.commuinty.R.layout.activity_live_session_details2;
      case "layout/activity_resource_details_0":
        return com.vallelio.app.commuinty.R.layout.activity_resource_details;
      // Example tracing both methods: "layout/fragment_home_0" returns R.layout.fragment_home; any
      // tag outside these literals, such as "layout/fragment_home_1", reaches the default below.
      case "layout/fragment_home_0":
        return com.vallelio.app.commuinty.R.layout.fragment_home;
      case "layout/activity_schedule_meeting_details_0":
        return com.vallelio.app.commuinty.R.layout.activity_schedule_meeting_details;
      case "layout/activity_auto_lanuch_meeting_0":
        return com.vallelio.app.commuinty.R.layout.activity_auto_lanuch_meeting;
      case "layout/activity_add_new_account_user_0":
        return com.vallelio.app.commuinty.R.layout.activity_add_new_account_user;
      case "layout/request_row_item_0":
        return com.vallelio.app.commuinty.R.layout.request_row_item;
      case "layout/fragment_list_resource_meetings_0":
        return com.vallelio.app.commuinty.R.layout.fragment_list_resource_meetings;
      case "layout/activity_waiting_session_details2_0":
        return com.vallelio.app.commuinty.R.layout.activity_waiting_session_details2;
      case "layout/activity_sessions_filter_0":
        return com.vallelio.app.commuinty.R.layout.activity_sessions_filter;
      case "layout/fragment_list_meetings_0":
        return com.vallelio.app.commuinty.R.layout.fragment_list_meetings;
      case "layout/activity_account_registration_0":
        return com.vallelio.app.commuinty.R.layout.activity_account_registration;
      case "layout/activity_create_session_0":
        return com.vallelio.app.commuinty.R.layout.activity_create_session;
      case "layout/activity_login_0":
        return com.vallelio.app.commuinty.R.layout.activity_login;
      case "layout/user_row_item_0":
        return com.vallelio.app.commuinty.R.layout.user_row_item;
      case "layout/activity_in_coming_calling_0":
        return com.vallelio.app.commuinty.R.layout.activity_in_coming_calling;
      case "layout/activity_problem_report_0":
        return com.vallelio.app.commuinty.R.layout.activity_problem_report;
      case "layout/activity_launcher_0":
        return com.vallelio.app.commuinty.R.layout.activity_launcher;
      case "layout/activity_help_0":
        return com.vallelio.app.commuinty.R.layout.activity_help;
      case "layout/activity_forget_password_0":
        return com.vallelio.app.commuinty.R.layout.activity_forget_password;
      case "layout/activity_main_0":
        return com.vallelio.app.commuinty.R.layout.activity_main;
      case "layout/activity_force_change_password_0":
        return com.vallelio.app.commuinty.R.layout.activity_force_change_password;
      case "layout/activity_edit_account_data_0":
        return com.vallelio.app.commuinty.R.layout.activity_edit_account_data;
      case "layout/activity_user_setting_0":
        return com.vallelio.app.commuinty.R.layout.activity_user_setting;
      case "layout/activity_ratings_feed_back_0":
        return com.vallelio.app.commuinty.R.layout.activity_ratings_feed_back;
      case "layout/activity_edit_account_user_0":
        return com.vallelio.app.commuinty.R.layout.activity_edit_account_user;
      case "layout/activity_user_registration_0":
        return com.vallelio.app.commuinty.R.layout.activity_user_registration;
      case "layout/activity_pervious_session_details_0":
        return com.vallelio.app.commuinty.R.layout.activity_pervious_session_details;
      case "layout/activity_previous_session_details2_0":
        return com.vallelio.app.commuinty.R.layout.activity_previous_session_details2;
      case "layout/recycle_consumer_items_0":
        return com.vallelio.app.commuinty.R.layout.recycle_consumer_items;
      case "layout/recycle_item_meeting_0":
        return com.vallelio.app.commuinty.R.layout.recycle_item_meeting;
      case "layout/row_video_relays_header_0":
        return com.vallelio.app.commuinty.R.layout.row_video_relays_header;
      case "layout/activity_waiting_session_details_0":
        return com.vallelio.app.commuinty.R.layout.activity_waiting_session_details;
      case "layout/org_resource_row_0":
        return com.vallelio.app.commuinty.R.layout.org_resource_row;
      case "layout/activity_external_terms_0":
        return com.vallelio.app.commuinty.R.layout.activity_external_terms;
      case "layout/user_pic_card_0":
        return com.vallelio.app.commuinty.R.layout.user_pic_card;
      case "layout/recycle_item_section_0":
        return com.vallelio.app.commuinty.R.layout.recycle_item_section;
      // Unmatched tags break out of the switch and reach the shared return below, the same result
      // as a null tag.
      default:
        break;
    }
    // 0 is the no-match result for both null and unknown tags; callers need to test for it before
    // using the value as a layout id, since getDataBinder returns null for an id it does not
    // handle.
    return 0;
  }

  /**
   * Overload for layouts bound from several root views. It returns null for every id and every
   * array, so none of the layouts above is bound through this path, and a caller reaching it must
   * handle a null result.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
}
