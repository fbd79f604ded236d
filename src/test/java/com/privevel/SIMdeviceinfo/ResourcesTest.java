package com.privevel.SIMdeviceinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MyApplication is still held out of the build.
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void numericIdsInTheCodeNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // The code reads the preferences file name by its number (AppPrefs).
        assertEquals(context.getString(R.string.app_name), context.getString(2131820588));
    }
}
