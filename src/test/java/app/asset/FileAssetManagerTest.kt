package app.asset

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.FileNotFoundException

/**
 * The mock backend's file access over the app's own assets (mock/<ApiRoot>/<folder>/<file>.json).
 * The Application of the manifest is not in the build yet, so the plain one hosts these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileAssetManagerTest {

    private val files = FileAssetManager(RuntimeEnvironment.getApplication(), "mock")

    @Test
    fun readsTheAccountOfTheMockCustomerAndFallsBackToDefaultForAnUnknownSuffix() {
        val wealth = JSONObject(files.readFile("ChannelApi/getAccount/defaultWASD00001.json", true))
        val unknown = files.readFile("ChannelApi/getAccount/defaultNOSUCH.json", true)
        assertEquals(files.readFile("ChannelApi/getAccount/default.json", false), unknown)
        assertTrue(wealth.toString().contains("WASD00001"))
    }

    @Test(expected = FileNotFoundException::class)
    fun aMissingFileWithoutFallbackIsAnError() {
        files.readFile("ChannelApi/getAccount/defaultNOSUCH.json", false)
    }
}
