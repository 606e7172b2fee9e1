package guard

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.provider.Settings
import android.widget.TextView
import app.admin.EyesightProtectionRequest
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.R
import com.miui.xm_base.business.child_account.EyeSightAlertManager
import com.miui.xm_base.business.child_account.KidGuardManager
import com.miui.xm_base.business.child_account.SensorListenerWrapper
import com.miui.xm_base.business.child_account.ThresholdSensorListener
import com.miui.xm_base.push.PushCommandManager
import com.miui.xm_base.services.KidGuardService
import com.xiaomi.kidspace.start.LocalApp
import guard.GuardRig.childSignsIn
import guard.GuardRig.idleUntil
import guard.GuardRig.push
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The child's guard: the parent's eyesight change reaches the child's device as a command (74)
 * that the push pulls; it starts KidGuardService, which reads the switches the parent set
 * (/ward/eyesight-protection, for this device) and keeps them, and KidGuardManager starts the
 * sensors they turn on; a dark reading brings up the alert overlay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
class KidGuardServiceTest {
    private val server get() = LocalApp.server
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        KidGuardManager.getInstance().stopGuard()
        // the stop runs on the guard thread and closes the alert window there: let it finish
        // before Robolectric resets the windows
        val guardThread = KidGuardManager::class.java.getDeclaredField("handler")
            .apply { isAccessible = true }.get(KidGuardManager.getInstance()) as Handler
        shadowOf(guardThread.looper).idle()
        EyeSightAlertManager.dismiss(-1)
        LocalSettingManager.checkIsRomApp = false
        PushCommandManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        MMKVGlobal.clearData()
    }

    @Test
    fun switchesFromTheParentStartTheSensorsAndDarkLightAlerts() {
        LocalSettingManager.checkIsRomApp = true
        ShadowSettings.setCanDrawOverlays(true)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = shadowOf(sensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT))
        childSignsIn("dev-1")
        // The parent turns on eyesight protection, posture and weak-light alerts, not walking.
        RxHttpUtils.fromRequest<Any>(EyesightProtectionRequest().apply {
            deviceId = "dev-1"
            eyesightEnabled = true
            screenOffEnabled = false
            nightModeEnabled = true
            ambientLightEnabled = true
        }).blockingFirst()

        // The child's device pulls the command, which starts the guard.
        push("""{"header":{"cmd":["-1"]},"body":{}}""")
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == KidGuardService::class.java.name }
            started != null
        }
        Robolectric.buildService(KidGuardService::class.java, started!!).create().startCommand(0, 1)
        val light = SensorListenerWrapper.weakLightListener
        idleUntil { sensors.hasListener(light) }

        assertEquals("dev-1", server.received().single { it.path == "/ward/eyesight-protection" }.query["userId"])
        assertTrue(MMKVGlobal.protectEye && MMKVGlobal.posture2 && MMKVGlobal.weakLight)
        assertFalse(MMKVGlobal.walking2)
        assertTrue(sensors.hasListener(light))
        assertFalse(sensors.hasListener(SensorListenerWrapper.shakeListener))

        light.onSensorChanged(SensorEventBuilder.newBuilder()
            .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)!!).setValues(floatArrayOf(12f)).build())

        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
        val alert = windows.single()
        assertEquals(app.getString(R.string.eyesight_tip2), alert.findViewById<TextView>(R.id.warning_title1)!!.text.toString())
    }

    @Test
    fun stoppingTheGuardReleasesTheSensorAfterRegistrationIsTurnedOff() {
        LocalSettingManager.checkIsRomApp = true
        // the sensor service the listeners took when first used
        val sensorManager = ThresholdSensorListener::class.java.getDeclaredField("sensorManager")
            .apply { isAccessible = true }.get(null) as SensorManager
        val sensors = shadowOf(sensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT))
        MMKVGlobal.setWeakLight(true)
        val guardThread = KidGuardManager::class.java.getDeclaredField("handler")
            .apply { isAccessible = true }.get(KidGuardManager.getInstance()) as Handler
        KidGuardManager.getInstance().startGuard()
        shadowOf(guardThread.looper).idle()
        val light = SensorListenerWrapper.weakLightListener
        assertTrue(sensors.hasListener(light))

        // the device turns sensor registration off while the guard runs, then the guard stops
        Settings.Global.putInt(app.contentResolver, "greenguard_register_sensor", 1)
        KidGuardManager.getInstance().stopGuard()
        shadowOf(guardThread.looper).idle()

        assertFalse(sensors.hasListener(light))
    }
}
