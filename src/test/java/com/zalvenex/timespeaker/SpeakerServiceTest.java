/*
 * Tests SpeakerService's reactions to system broadcasts and sensor events under Robolectric. Each
 * test turns on a SpeakSettings switch through AppSettings and creates the service. It then sends
 * screen broadcasts or fake accelerometer readings and checks the shadow TextToSpeech or the next
 * started activity. Every test builds the service, which tearDown destroys.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.zalvenex.timespeaker.event.ValueFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.prefs.SpeakSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/** SpeakerService's screen-on speaking, screen-off locker and shake speaking, each as enabled. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The switches are shared settings, so turning one on here is visible to the service without
     * restarting it.
     */
    private final SpeakSettings toggles = AppSettings.getSpeakSettings();
    private ServiceController<SpeakerService> service;
    private ShadowTextToSpeech tts;

    @Before
    public void setUp() {
        tts = SpeechTest.engine(TextToSpeech.SUCCESS);
    }

    @After
    public void tearDown() {
        // Every test assigns service, so it is never null here.
        service.destroy();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Receivers get the broadcast on the main looper, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOnSpeaksOnlyWhenEnabled() {
        service = Robolectric.buildService(SpeakerService.class).create();
        // Before the switch is on, screen-on says nothing.
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(tts.getLastSpokenText());

        // Turned on after the service was created; the next broadcasts already follow it.
        toggles.setScreenOn(true);
        // With the switch on, screen-off stays silent; only screen-on speaks.
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(tts.getLastSpokenText());
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNotNull(tts.getLastSpokenText());
        // QUEUE_FLUSH drops anything still queued, so the time is said at once.
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
    }

    @Test
    public void screenOffOpensLockerOnlyWhenEnabled() {
        service = Robolectric.buildService(SpeakerService.class).create();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Enabled after the service started; only the following screen-off opens the locker.
        toggles.setLocker(true);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(shadowOf(app).getNextStartedActivity());
        broadcast(Intent.ACTION_SCREEN_OFF);
        Intent locker = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), locker.getComponent().getClassName());
        // The start comes from a service rather than an activity, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((locker.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shakeSpeaksWhileEnabled() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        // Both the sensor and the switch are in place before the service is created.
        toggles.setFlipDevice(true);
        service = Robolectric.buildService(SpeakerService.class).create();

        // Down, up, down, up past 9, 9, 8, 8; a reading short of the next swing, or exactly on
        // it, waits at that step.
        for (float z : new float[] {-10f, 3f, 10f, -8f, -8.5f}) {
            shadow.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, z}).build());
            assertNull(tts.getLastSpokenText());
        }
        // 8.5 completes the last swing, and only then is the time spoken.
        shadow.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 8.5f}).build());
        assertNotNull(tts.getLastSpokenText());

        // The control screen's switch turns it off while running.
        toggles.setFlipDevice(false);
        // The event tells the running service that the switch changed, and it then drops its
        // accelerometer listener.
        EventBus.getDefault().post(ValueFlag.FALSE);
        assertTrue(shadow.getListeners().isEmpty());
    }
}
