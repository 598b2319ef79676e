package cn.eldalio.worktime

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files

/**
 * Loopback servers the tests talk to, started once per test JVM: the backend replacement
 * (stubs/server), a WebDAV server (Debian's rclone) and the Unsplash stand-in (stubs/unsplash).
 */
object TestServers {
    val backendUrl: String by lazy {
        val port = freePort()
        start("java", "stubs/server/BackendServer.java", "$port", Files.createTempDirectory("backend").toString())
        waitFor(port)
        "http://127.0.0.1:$port/".also { System.setProperty("worktime.baseUrl", it) }
    }

    /** WebDAV root, served with user "u" and password "p" */
    val webdavUrl: String by lazy {
        val port = freePort()
        start("rclone", "serve", "webdav", Files.createTempDirectory("dav").toString(), "--addr", "127.0.0.1:$port", "--user", "u", "--pass", "p")
        waitFor(port)
        "http://127.0.0.1:$port/"
    }

    /** the Unsplash stand-in, its address set as the setting worktime.unsplashUrl */
    val unsplashUrl: String by lazy {
        val port = freePort()
        start("java", "stubs/unsplash/UnsplashServer.java", "$port", Files.createTempDirectory("unsplash").toString())
        waitFor(port)
        "http://127.0.0.1:$port/".also { System.setProperty("worktime.unsplashUrl", it) }
    }

    private fun start(vararg command: String) {
        val process = ProcessBuilder(*command).redirectErrorStream(true).redirectOutput(File("target/${command[1].substringAfterLast('/')}.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    }

    private fun freePort(): Int = ServerSocket(0).use { it.localPort }

    private fun waitFor(port: Int) {
        repeat(300) {
            try {
                Socket("127.0.0.1", port).close()
                return
            } catch (e: Exception) {
                Thread.sleep(100)
            }
        }
        error("server on port $port did not start")
    }
}
