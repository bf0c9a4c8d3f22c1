package app.asset

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
    fun readsTheRateAskedForAndFallsBackToDefaultForAnUnknownSuffix() {
        val pound = JSONObject(files.readFile("ChannelApi/getExchangeRate/defaultGBP.json", true))
        val unknown = files.readFile("ChannelApi/getExchangeRate/defaultNOSUCH.json", true)
        assertEquals(files.readFile("ChannelApi/getExchangeRate/default.json", false), unknown)
        assertEquals("GBP", pound.getJSONObject("data").getString("from"))
    }

    @Test(expected = FileNotFoundException::class)
    fun aMissingFileWithoutFallbackIsAnError() {
        files.readFile("ChannelApi/getExchangeRate/defaultNOSUCH.json", false)
    }
}
