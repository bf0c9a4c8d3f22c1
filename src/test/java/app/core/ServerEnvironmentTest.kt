/*
 * Checks two rules of ServerEnvironment: isMock holds only for the exact name Mock, and findByKey
 * matches names regardless of case, answering null when none matches.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerEnvironmentTest {

    /**
     * Only the name varies; the other eight constructor arguments are identical fixed strings.
     */
    private fun environment(name: String) =
        ServerEnvironment(name, "nop", "nop", "nop", "nop", "nop", "nop", "nop", "nop")

    @Test
    fun onlyTheExactNameMockSelectsTheMockBackend() {
        assertTrue(environment("Mock").isMock)
        assertFalse(environment("mock").isMock)
        assertFalse(environment("prod").isMock)
    }

    @Test
    fun findByKeyIgnoresCaseAndAnswersNullForAnUnknownKey() {
        val list = listOf(environment("Mock"), environment("sit"), environment("prod"))
        // mock finds Mock and PROD finds prod, so the match ignores case in both directions.
        assertEquals("Mock", ServerEnvironment.findByKey("mock", list)?.name)
        assertEquals("prod", ServerEnvironment.findByKey("PROD", list)?.name)
        assertNull(ServerEnvironment.findByKey("uat", list))
    }
}
