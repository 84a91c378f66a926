package com.dorvotro.android.performance

import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.ui.activities.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() { AppDriver.start() }
    @After fun tearDown() { AppDriver.stop() }

    @Test fun splashWithoutAccountOpensLanding() {
        val splash = AppDriver.launch(SplashActivity::class.java)
        println("splash texts: " + AppDriver.texts(splash))
        val landing = AppDriver.followTo(LandingScreenActivity::class.java)
        println("landing texts: " + AppDriver.texts(landing))
    }

    @Test fun pairingEndsInMain() {
        val main = AppDriver.signIn()
        println("main texts: " + AppDriver.texts(main))
    }
}
