package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonParser;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/**
 * The usage upload: the launcher marks the app as one that may write system settings (as under
 * Robolectric), and a signed-in child's next start uploads the day's usage report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class UsageUploadTest {

    @Test
    public void aSignedInChildsNextStartUploadsTheDaysUsage() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        FromStart.launchAndAgree();
        FromStart.waitFor(() -> !uploads().isEmpty());

        List<StandInServer.Received> uploads = uploads();
        assertFalse("the start uploads the usage", uploads.isEmpty());
        int today = Integer.parseInt(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        assertEquals(today, JsonParser.parseString(uploads.get(0).body).getAsJsonObject().get("date_int").getAsInt());
    }

    private static List<StandInServer.Received> uploads() {
        return LocalApp.server.received().stream()
                .filter(r -> r.path.equals("/api/edu/controls/stat_report")).collect(Collectors.toList());
    }
}
