/*
 * Sorts a host name into one fixed category label and flags hosts that count as streaming sites,
 * by testing it against hard-coded lists of domain names. getCategory walks the category lists in
 * a fixed priority order and returns the label of the first list that matches, so a host found in
 * several lists gets only the earliest label. isStreamingSite uses its own list, which overlaps
 * several categories and plays no part in getCategory. Both rely on matchesAnyDomain, which
 * compares whole names without regard to case and never strips subdomains, so "m.youtube.com" does
 * not match the entry "youtube.com".
 */
package app.browser.utils.icon

/**
 * Every list is private except streamingDomains, which is the only one callers outside the object
 * can read.
 */
object DomainCategories {
    // streamingDomains
    val streamingDomains = arrayOf(
        "youtube.com",
        "facebook.com",
        "netflix.com",
        "instagram.com",
        "vk.com",
        "twitter.com",
        "aparat.com",
        "fandom.com",
        "ok.ru",
        "pornhub.com",
        "vimeo",
        "hulu",
        "hbo",
        "chaturbate.com",
        "primevideo.com",
        "xfinity.com",
        "tumblr.com",
        "dailymotion"
    )

    // adultDomains
    private val adultDomains = arrayOf(
        "bongacams.com",
        "chaturbate.com",
        "xnxx.com",
        "xhamster.com",
        "xvideos.com",
        "pornhub.com",
        "xvideos3.com",
        "xhamster11.desi",
        "realsrv.com",
        "xvideos2.com",
        "xhamster.desi",
        "xhgeo.com",
        "xhamster12.desi",
        "xv-horezeedipaif.com",
        "xhamsterlive.com",
        "livejasmin.com"
    )

    // social domains
    private val socialDomains = arrayOf(
        "twitter.com",
        "facebook.com",
        "instagram.com",
        "whatsapp.com",
        "reddit.com",
        "vk.com",
        "discord.com",
        "linkedin.com",
        "pinterest.com",
        "ok.ru",
        "indeed.com",
        "t.me",
        "tumblr.com",
        "medium.com",
        "slack.com",
        "tianya.cn",
        "yelp.com"
    )

    // news domains
    private val newsDomains = arrayOf(
        "okezone.com",
        "yahoo.com",
        "naver.com",
        "msn.com",
        "news.yahoo.co.jp",
        "globo.com",
        "bbc.co.uk",
        "indiatimes.com",
        "timesofindia.com",
        "cricbuzz.com",
        "aajtak.in",
        "news18.com",
        "indianexpress.com",
        "hindustantimes.com",
        "espn.com",
        "cnn.com",
        "nytimes.com",
        "foxnews.com",
        "aol.com",
        "pikiran-rakyat.com",
        "manoramaonline.com",
        "ndtv.com",
        "rediff.com",
        "mathrubhumi.com",
        "huanqiu.com",
        "msn.com",
        "tribunnews.com",
        "qq.com"
    )

    // film domains
    private val filmDomains = arrayOf(
        "hulu.com",
        "hbo.com",
        "netflix.com",
        "hotstar.com",
        "ndtv.com",
        "india.com",
        "imdb.com",
        "primevideo.com",
        "xfinity.com"
    )

    // video host
    private val videoDomains = arrayOf(
        "vimeo.com",
        "youtube.com",
        "dailymotion",
        "bilibili",
        "twitch.tv",
        "tiktok.com",
        "zhanqi.tv",
        "panda.tv",
        "yy.com"
    )

    // search engine
    private val searchDomains = arrayOf(
        "google.com", "baidu.com", "yandex.ru", "bing.com", "duckduckgo.com", "qwant.com"
    )

    /**
     * Reached only when the search, adult, social, news, film and video lists have all failed to
     * match, and it yields the label "shopping".
     */
    private val shoppingDomains = arrayOf(
        "amazon.com",
        "ebay.com",
        "flipkart.com",
        "walmart.com",
        "craigslist.org",
        "etsy.com",
        "target.com",
        "myshopify.com",
        "indiamart.com",
        "myntra.com",
        "justdial.com",
        "amazon.in",
        "1688.com",
        "taobao.com",
        "aliexpress.com",
        "tmall.com",
        "alibaba.com",
        "bestbuy.com",
        "realtor.com",
        "airbnb.com",
        "booking.com"
    )

    /**
     * Entries such as office.com, moneycontrol.com and usps.com appear twice; a repeat only adds a
     * comparison, because any() stops at the first hit.
     */
    private val workDomains = arrayOf(
        "live.com",
        "zoom.us",
        "office.com",
        "mail.ru",
        "weather.com",
        "accuweather.com",
        "wikipedia.org",
        "dpboss.net",
        "quora.com",
        "samsung.com",
        "microsoft.com",
        "mobiads.co.in",
        "office.com",
        "moneycontrol.com",
        "brainly.in",
        "zillow.com",
        "usps.com",
        "homedepot.com",
        "paypal.com",
        "chase.com",
        "zerodha.com",
        "hdfcbank.com",
        "stackoverflow.com",
        "onlinesbi.com",
        "cowin.gov.in",
        "icicibank.com",
        "grammarly.com",
        "moneycontrol.com",
        "microsoftonline.com",
        "naukri.com",
        "godaddy.com",
        "adobe.com",
        "freepik.com",
        "smallpdf.com",
        "amazonaws.com",
        "payu.in",
        "github.com",
        "blogger.com",
        "udemy.com",
        "ilovepdf.com",
        "w3schools.com",
        "geeksforgeeks.org",
        "tradingview.com",
        "zoho.com",
        "uidai.gov.in",
        "apple.com",
        "axisbank.co.in",
        "speedtest.net",
        "csdn.net",
        "alipay.com",
        "dropbox.com",
        "force.com",
        "wellsfargo.com",
        "intuit.com",
        "capitalone.com",
        "americanexpress.com",
        "usps.com",
        "spotify.com",
        "ca.gov",
        "fidelity.com",
        "ups.com",
        "bankofamerica.com",
        "instructure.com",
        "wordpress.com",
        "canva.com"
    )

    /**
     * This is the last list getCategory checks. For example, "fandom.com" is labelled
     * "entertainment" here even though it is also in streamingDomains, because getCategory never
     * consults that list.
     */
    private val entertainmentDomains = arrayOf(
        "fandom.com",
        "roblox.com",
        "worldstar.com"
    )

    /**
     * The order of the branches sets the priority. For example, "ndtv.com" is in both the news and
     * film lists, and because the news branch comes first the result is "news". A host that is in
     * no list, including an empty string, yields "other".
     */
    fun getCategory(domain: String): String {
        return when {
            matchesAnyDomain(domain, searchDomains) -> "search"
            matchesAnyDomain(domain, adultDomains) -> "adult"
            matchesAnyDomain(domain, socialDomains) -> "social"
            matchesAnyDomain(domain, newsDomains) -> "news"
            matchesAnyDomain(domain, filmDomains) -> "film"
            matchesAnyDomain(domain, videoDomains) -> "video"
            matchesAnyDomain(domain, shoppingDomains) -> "shopping"
            matchesAnyDomain(domain, workDomains) -> "work"
            matchesAnyDomain(domain, entertainmentDomains) -> "entertainment"
            else -> "other"
        }
    }

    /**
     * Dotless entries such as "vimeo" or "hbo" match any suffix, so "vimeo.com" is a streaming
     * site. "player.vimeo.com" is not, because its stem is "player.vimeo".
     */
    fun isStreamingSite(domain: String): Boolean {
        return matchesAnyDomain(domain, streamingDomains)
    }

    /**
     * The match ignores case, and an empty array always gives false.
     */
    fun matchesAnyDomain(domain: String, domains: Array<String>): Boolean {
        return domains.any {
            // A dotless entry stands for any top-level suffix: substringBeforeLast drops
            // everything from the last dot, so "dailymotion.com" and "DailyMotion.fr" both reduce
            // to a match for "dailymotion". A domain with no dot is kept whole, so it can match
            // only an identical entry.
            domain.equals(it, true) ||
                (!it.contains('.') && domain.substringBeforeLast('.').equals(it, true))
        }
    }
}
