/*
 * Checks that each public field of ResourceIds.Id holds the same integer the resource table gives
 * for an id of that name, and that there are exactly 26 such fields.
 */
package com.android.notification.ids;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void idsMatchTheResourceTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field[] fields = ResourceIds.Id.class.getFields();
        // Adding or removing a field without changing this count fails the test.
        assertEquals(26, fields.length);
        for (Field field : fields) {
            // getIdentifier returns 0 for a name with no id resource, so a field without a
            // matching resource fails the comparison below.
            int built = context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
            assertEquals(field.getName(), built, field.getInt(null));
        }
    }
}
