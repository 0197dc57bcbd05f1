/*
 * Checks the data-binding layer under Robolectric. Layouts inflated through DataBindingUtil must
 * come back as their binding classes, with view fields and an included layout's binding in place.
 * Models set on a binding must reach the views once the main looper runs, and text typed into a
 * two-way field must land back in the model. The mapper must refuse views that lack the layout tag
 * it expects. Each test inflates with the inflater that setUp builds from a fresh activity.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallelio.app.binding.AccountFormBinding;
import com.vallelio.app.binding.ProfileBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.login.AccountDetails;
import com.vallelio.app.model.login.PersonalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data-binding layer as the screens use it: DataBindingUtil, the mapper and the binding classes. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayerTest {

    private AppCompatActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is a usable context
        // for inflation.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The inflater below takes the activity as its context, so the views it inflates use the
        // theme set here.
        activity.setTheme(R.style.AppTheme);
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void inflatedLayoutGetsItsBindingWithViewsAndInclude() {
        // A null parent with attach false leaves the inflated root unattached, so getRoot() is the
        // layout's own top view.
        ProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_user_setting, null, false);

        // The binding field must be the very view instance that findViewById finds in the tree,
        // not another view with the same id.
        assertSame(binding.getRoot().findViewById(R.id.lyt_help), binding.helpLayout);
        // The included layout gets its own binding object, and its root must sit somewhere below
        // the outer root; isInside walks up the parents to check.
        assertTrue(isInside(binding.userPicCard.getRoot(), binding.getRoot()));
        assertSame(binding.userPicCard.getRoot().findViewById(R.id.image), binding.userPicCard.avatar);
        // Binding a root that already has a binding must hand back that same object rather than
        // build a second one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    @Test
    public void modelShowsAfterBindingsRunAndTypedTextLandsInModel() {
        ProfileBinding profile = DataBindingUtil.inflate(inflater, R.layout.activity_user_setting, null, false);
        PersonalInfo user = new PersonalInfo();
        user.setEmail("ann@example.org");
        profile.setUser(user);
        // setUser only schedules the binding pass; idling the main looper runs it before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ann@example.org", profile.emailTextView.getText().toString());

        AccountFormBinding form = DataBindingUtil.inflate(inflater, R.layout.activity_edit_account_data, null, false);
        AccountDetails account = new AccountDetails();
        account.setAccount("Old name");
        form.setViewModel(account);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Old name", form.nameField.getText().toString());
        // Typing into the two-way field writes into the model at once, so the model is read
        // without idling the looper first.
        form.nameField.setText("Acme Clinic");
        assertEquals("Acme Clinic", account.getAccount());
    }

    @Test
    public void viewWithoutOrWithWrongTagIsRefused() {
        View untagged = new LinearLayout(activity);
        try {
            // A view with no tag at all fails with a RuntimeException carrying this exact message.
            new DataBinderMapperImpl().getDataBinder(null, untagged, R.layout.activity_launcher);
            fail("untagged view bound");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        View wrong = new LinearLayout(activity);
        // The tag names a different layout than the one requested, so the mapper must throw, and
        // its message must name the requested layout.
        wrong.setTag("layout/activity_login_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.activity_launcher);
            fail("wrongly tagged view bound");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("activity_launcher"));
        }
    }

    /**
     * Climbs from child through parents that are Views and returns true on reaching ancestor. It
     * returns false once a parent is not a View, as happens at the top of an unattached tree.
     */
    private static boolean isInside(View child, View ancestor) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }
}
