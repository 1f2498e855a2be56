/*
 * Hands out shared repository instances built on the browser database, and holds one process-wide
 * user-agent setting. The bookmark repository is created lazily here under a lock. The icon and
 * link repositories come from their own getInstance factories.
 */
package app.browser.sniffer

import android.content.Context
import app.browser.data.source.BookmarkSource
import app.browser.data.source.FavorRepository
import app.browser.data.source.IconSource
import app.browser.data.source.LinkSource
import app.browser.repository.BookmarkRepository
import app.browser.repository.IconRepository
import app.browser.repository.LinkRepository
import com.obdator.play.browser.data.db.BrowserDatabase

/**
 * 提供各数据仓库实例及UserAgent配置
 */
class DatabaseProvider {

    companion object {
        /**
         * UserAgent配置
         */
        @JvmStatic
        var userAgentConfig = UserAgentConfig().apply {
            // The apply block replaces the class default, so the shared config does not start with
            // the string declared in UserAgentConfig.
            userAgent = ""
        }

        /**
         * 提供BookmarkRepository实例（双重检查加锁的单例）
         */
        @JvmStatic
        fun provideBrowserRepository(context: Context): BookmarkSource {
            // The outer check skips the lock once an instance exists; the inner check, inside the
            // lock, stops two threads that both saw null from each creating one.
            if (BookmarkRepository.instance == null) {
                synchronized(BookmarkRepository.lock) {
                    if (BookmarkRepository.instance == null) {
                        // The database gets applicationContext, not the caller's context, so an
                        // Activity passed in is not handed on.
                        BookmarkRepository.instance = BookmarkRepository(
                            FavorRepository(BrowserDatabase.getInstance(context.applicationContext).getBookmarkDao())
                        )
                    }
                }
            }
            // Non-null here because every path above ends with instance set.
            return BookmarkRepository.instance!!
        }

        /**
         * 提供IconRepository实例
         */
        @JvmStatic
        fun provideHistoryRepository(context: Context): IconSource {
            return IconRepository.getInstance(context)
        }

        /**
         * 提供LinkRepository实例
         */
        @JvmStatic
        fun provideDownloadRepository(context: Context): LinkSource {
            return LinkRepository.getInstance(context)
        }
    }

    class UserAgentConfig {
        /**
         * Default for any new UserAgentConfig; the shared companion instance overrides it.
         */
        var userAgent: String = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.103 Safari/537.36"
    }
}
