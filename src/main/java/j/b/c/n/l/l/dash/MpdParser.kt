/*
 * Walks a DASH manifest with a pull parser and flattens every AdaptationSet of every Period into
 * one list. parseAdaptationSets nests one loop per element level: MPD, Period, AdaptationSet,
 * Representation and BaseURL. Each loop ends at its own element's END_TAG, and any other child
 * element goes to skipElement so the loops stay aligned. The parser must already be positioned on
 * the MPD start tag when the call is made.
 */
package j.b.c.n.l.l.dash

import org.xmlpull.v1.XmlPullParser

class MpdParser {
    fun parseAdaptationSets(parser: XmlPullParser): List<AdaptationSet> {
        // Throws if the current event is not the MPD start tag, so callers must have advanced past
        // the prolog first.
        parser.require(XmlPullParser.START_TAG, null, "MPD")
        val mpdList = mutableListOf<AdaptationSet>()
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and other events between children are ignored; only start tags select a branch.
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when {
                parser.name == "Period" -> {
                    parser.require(XmlPullParser.START_TAG, null, "Period")
                    val period = mutableListOf<AdaptationSet>()
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        when {
                            parser.name == "AdaptationSet" -> {
                                parser.require(XmlPullParser.START_TAG, null, "AdaptationSet")
                                var contentType = ""
                                var mimeType = ""
                                val representation = mutableListOf<Representation>()
                                // Missing attributes become empty strings, so a set with no
                                // contentType is kept but matches neither audio nor video in
                                // RedditParseStrategy.
                                contentType = parser.getAttributeValue(null, "contentType") ?: ""
                                mimeType = parser.getAttributeValue(null, "mimeType") ?: ""
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                    when {
                                        parser.name == "Representation" -> {
                                            parser.require(XmlPullParser.START_TAG, null, "Representation")
                                            var height = ""
                                            var width = ""
                                            var baseUrl = ""
                                            // Height and width stay strings; nothing here checks
                                            // that they are numeric.
                                            height = parser.getAttributeValue(null, "height") ?: ""
                                            width = parser.getAttributeValue(null, "width") ?: ""
                                            while (parser.next() != XmlPullParser.END_TAG) {
                                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                                when {
                                                    parser.name == "BaseURL" -> {
                                                        parser.require(XmlPullParser.START_TAG, null, "BaseURL")
                                                        // Reads the BaseURL text; after nextTag the parser
                                                        // must sit on the BaseURL end tag or the require
                                                        // below throws. An empty element leaves baseUrl
                                                        // empty.
                                                        if (parser.next() == XmlPullParser.TEXT) {
                                                            baseUrl = parser.text
                                                            parser.nextTag()
                                                        } else {
                                                            baseUrl = ""
                                                        }
                                                        parser.require(XmlPullParser.END_TAG, null, "BaseURL")
                                                    }
                                                    else -> skipElement(parser)
                                                }
                                            }
                                            // If a representation has several BaseURL children,
                                            // the last one wins.
                                            representation.add(Representation(baseUrl, height, width))
                                        }
                                        else -> skipElement(parser)
                                    }
                                }
                                period.add(AdaptationSet(contentType, mimeType, representation))
                            }
                            else -> skipElement(parser)
                        }
                    }
                    mpdList.addAll(period)
                }
                else -> skipElement(parser)
            }
        }
        return mpdList
    }

    /**
     * Consumes the current element and all its descendants by counting depth, e.g. <a><b/></a>
     * goes 1, 2, 1, 0. This leaves the parser on </a>, so the caller's next() continues with the
     * sibling.
     */
    fun skipElement(parser: XmlPullParser) {
        // Must be called on a start tag, since the depth count assumes one element is already
        // open.
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}
