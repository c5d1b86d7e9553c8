/*
 * Holds static lookup tables for display text. Two pairs of index-aligned arrays give element
 * names in two character sets, each with a pinyin reading per entry, and getLanguages builds a
 * list of language entries from literal values. Nothing here reads the arrays, and getLanguages
 * does not touch them, so each table stands alone. Each name array and its reading array must keep
 * the same length and order, with positions following atomic-number order as their comments state.
 */
package app.tables;

import java.util.List;


public abstract class LanguageRegistry {

	// Element names in simplified characters, in atomic-number order
	public static final String[] charsPrimary=new String[] {
			"\u6c22","\u6c26","\u9502","\u94cd","\u787c","\u78b3","\u6c2e","\u6c27",
			"\u6c1f","\u6c16","\u94a0","\u9541","\u94dd","\u7845","\u78f7","\u786b",
			"\u6c2f","\u6c29","\u94be","\u9499","\u94aa","\u949b","\u9492","\u94ec",
			"\u9530","\u94c1","\u94b4","\u954d","\u94dc","\u950c","\u9553","\u9517",
			"\u7837","\u7852","\u6eb4","\u6c2a","\u94f7","\u9536","\u9487","\u9506",
			"\u94cc","\u94bc","\u951d","\u948c","\u94d1","\u94af","\u94f6","\u9549",
			"\u94df","\u9521","\u9511","\u78b2","\u7898","\u6c19","\u94ef","\u94a1",
			"\u9567","\u94c8","\u9568","\u9495","\u94b7","\u9490","\u94d5","\u9486",
			"\u94fd","\u955d","\u94ac","\u94d2","\u94e5","\u9571","\u9565","\u94ea",
			"\u94bd","\u94a8","\u94fc","\u9507","\u94f1","\u94c2","\u91d1","\u6c5e",
			"\u94ca","\u94c5","\u94cb","\u948b","\u7839","\u6c21","\u94ab","\u956d",
			"\u9515","\u948d","\u9564","\u94c0","\u954e","\u949a","\u9545","\u9514",
			"\u952b","\u950e","\u953f","\u9544","\u9494","\u9518","\u94f9","\ud872\udf3b",
			"\ud872\udf4a","\ud872\udf73","\ud872\udf5b","\ud872\udf76","\u9fcf","\ud86d\udffc","\ud872\udf2d","\u9fd4",
			"\u9fed","\ud86d\udce7","\u9546","\ud86d\udff7","\u9fec","\u9feb"
	};

	// Pinyin readings for charsPrimary, same order
	public static final String[] readingsPrimary=new String[]{
			"qīng","hài","lǐ","pí","péng","tàn",
			"dàn","yǎng","fú","nǎi","nà","měi",
			"lǚ","guī","lín","liú","lǜ","yà",
			"jiǎ","gài","kàng","tài","fán","gè",
			"měng","tiě","gǔ","niè","tóng","xīn",
			"jiā","zhě","shēn","xī","xiù","kè",
			"rú","sī","yǐ","gào","ní","mù",
			"dé","liǎo","lǎo","bǎ","yín","gé",
			"yīn","xī","tī","dì","diǎn","xiān",
			"sè","bèi","lán","shì","pǔ","nǚ",
			"pǒ","shān","yǒu","gá","tè","dī",
			"huǒ","ěr","diū","yì","lǔ","hā",
			"tǎn","wū","lái","é","yī","bó",
			"jīn","gǒng","tā","qiān","bì","pō",
			"ài","dōng","fāng","léi","ā","tǔ",
			"pú","yóu","ná","bù","méi","jú",
			"péi","kāi","āi","fèi","mén","nuò",
			"láo","lú","dù","xǐ","bō","hēi",
			"mài","dá","lún","gē","nǐ","fū",
			"mò","lì","tián","ào"};



	//----------------------------------------------------------------

	// Element names in traditional characters, in atomic-number order
	public static final String[] charsAlternate=new String[] {
			"\u6c2b","\u6c26","\u92f0","\u9239","\u787c","\u78b3","\u6c2e","\u6c27",
			"\u6c1f","\u6c16","\u9209","\u9382","\u92c1","\u77fd","\u78f7","\u786b",
			"\u6c2f","\u6c2c","\u9240","\u9223","\u9227","\u9226","\u91e9","\u927b",
			"\u9333","\u9435","\u9237","\u93b3","\u9285","\u92c5","\u93b5","\u937a",
			"\u7837","\u7852","\u6eb4","\u6c2a","\u92a3","\u9376","\u91d4","\u92ef",
			"\u922e","\u926c","\u939d","\u91d5","\u92a0","\u9200","\u9280","\u9398",
			"\u92a6","\u932b","\u92bb","\u78b2","\u7898","\u6c19","\u92ab","\u92c7",
			"\u946d","\u9230","\u9420","\u91f9","\u9255","\u91e4","\u92aa","\u91d3",
			"\u92f1","\u93d1","\u9225","\u927a","\u92a9","\u943f","\u93a6","\u927f",
			"\u926d","\u93a2","\u9338","\u92e8","\u92a5","\u9251","\u91d1","\u6c5e",
			"\u9248","\u925b","\u924d","\u91d9","\u7808","\u6c21","\u9345","\u9433",
			"\u9312","\u91f7","\u93f7","\u923e","\u933c","\u923d","\u92c2","\u92e6",
			"\u9273","\u9272","\u9440","\u9428","\u9346","\u9369","\u9412","\u946a",
			"\ud862\uddc0","\ud862\udf4e","\ud862\ude0f","\ud862\udf46","\u4951","\u943d","\u9300","\u93b6",
			"\u9268","\u9207","\u93cc","\u925d","\u9fec","\u9feb"
	};

	// Pinyin readings for charsAlternate, same order
	public static final String[] readingsAlternate=new String[]{
			"qīng","hài","lǐ","pí","péng","tàn",
			"dàn","yǎng","fú","nǎi","nà","měi",
			"lǚ","xì","lín","liú","lǜ","yà",
			"jiǎ","gài","kàng","tài","fán","gè",
			"měng","tiě","gū","niè","tóng","xīn",
			"jiā","zhě","shēn","xī","xiù","kè",
			"rú","sī","yǐ","gào","ní","mù",
			"tǎ","liǎo","lǎo","bā","yín","gé",
			"yīn","xí","tì","dì","diǎn","xiān",
			"sè","bèi","lán","shì","pǔ","nǚ",
			"pǒ","shān","yǒu","gá","tè","dī",
			"huǒ","ěr","diū","yì","liú","hā",
			"tǎn","wū","lái","é","yī","bó",
			"jīn","gǒng","tā","qiān","bì","pò",
			"è","dōng","fǎ","léi","ā","tǔ",
			"pú","yòu","nài","bù","méi","jú",
			"běi","kǎ","ài","fèi","mén","nuò",
			"láo","lú","dù","xǐ","pō","hēi",
			"mài","dá","lún","gē","nǐ","fū",
			"mò","lì","tián","ào"};

	/**
	 * Builds a new array on every call and wraps it with Arrays.asList, so each caller gets its
	 * own fixed-size list. set works on it, but add and remove throw
	 * UnsupportedOperationException, and changes made through one caller's list never reach
	 * another's. Entries keep the order written here, so the entry whose second and third
	 * arguments are empty always comes first.
	 */
	public static List<LanguageEntry> getLanguages (){
		// Each LanguageEntry takes five strings by position: a number written as text, a
		// two-letter code (empty in the first entry), an English label, a second label, and a val_
		// key. The first-argument values run from 1 to 10, apart from 20 on the first entry, and
		// repeat freely. Codes also repeat: en, sr, pt, zh, fi and ka each appear twice, so a
		// lookup by code alone can match two entries. For example, zh matches both val_zh2
		// (Chinese Simplified) and val_zh (Chinese Traditional), and only the val_ key tells such
		// pairs apart.
		return java.util.Arrays.asList(new LanguageEntry[]{
			new LanguageEntry("20","","","ieee","val0"),
			new LanguageEntry("8","en","English","English",                "val_en"      ),
			new LanguageEntry("1","en","English(United Kingdom)","English(United Kingdom)","val_en_gb"   ),
			new LanguageEntry("4","be","Belarusian","Беларускі",           "val_be"      ),
			new LanguageEntry("6","bg","Bulgarian","Български",        "val_bg"      ),
			new LanguageEntry("3","kk","Kazakh","Қазақ",                 "val_kz"      ),
			new LanguageEntry("1","mk","Macedonian","Македонски",                 "val_mk"      ),
			new LanguageEntry("2","ru","Russian","Русский",                "val_ru"      ),
			new LanguageEntry("8","sr","Serbian","Српски",                 "val_sr"      ),
			new LanguageEntry("7","sr","Serbian(Latin)","Српски",                 "val_sr2"      ),
			new LanguageEntry("8","uk","Ukrainian","Українська",           "val_uk"      ),
			new LanguageEntry("5","az","Azerbaijan","Azərbaycan",          "val_az"      ),
			new LanguageEntry("10","bs","Bosnian","Bosnian",                 "val_bs"      ),
			new LanguageEntry("5","ca","Catalan","Català",                  "val_ca"      ),
			new LanguageEntry("3","cs","Czech","Český",                  "val_cs"      ),
			new LanguageEntry("7","ks","Cornish","Cornish",                  "val_kw"      ),
			new LanguageEntry("9","cy","Wales","Cymru",				  "val_cy"      ),
			new LanguageEntry("3","da","Danish","Dansk",                  "val_da"      ),
			new LanguageEntry("5","de","German","Deutsch",                 "val_de"      ),
			new LanguageEntry("10","et","Estonian","Eesti keel",             "val_et"      ),
			new LanguageEntry("9","es","Spanish","Español",                 "val_es"      ),
			new LanguageEntry("4","eo","Esperanto","Esperanto",                 "val_eo"      ),
			new LanguageEntry("7","fi","Filipino","Filipino",                 "val_fil"      ),
			new LanguageEntry("1","fr","French","Français",                "val_fr"      ),
			new LanguageEntry("9","ga","Irish","Gaeilge",                 "val_ga"      ),
			new LanguageEntry("10","gl","Galician","Galego",                 "val_gl"      ),
			new LanguageEntry("1","hr","Croatian","Hrvatski",                "val_hr"      ),
			new LanguageEntry("2","in","Indonesia","Indonesia",               "val_in"      ),
			new LanguageEntry("9","is","Icelandic","Íslensk",                "val_is"      ),
			new LanguageEntry("6","it","Italian","Italiano",                "val_it"      ),
			new LanguageEntry("4","sw","Swahili","Kiswahili",               "val_sw"      ),
			new LanguageEntry("2","lv","Latvia","Latvijas",                "val_lv"      ),
			new LanguageEntry("6","lt","Lithuanian","Lietuvos",                 "val_lt"      ),
			new LanguageEntry("7","hu","Hungarian","Magyar",                "val_hu"      ),
			new LanguageEntry("9","ms","Malay","Malay",                   "val_ms"      ),
			new LanguageEntry("5","nl","Dutch","Nederlands",               "val_nl"      ),
			new LanguageEntry("4","nb","Norwegian Bokmal","Norsk Bokmal",            "val_nb"      ),
			new LanguageEntry("3","nn","Norsknorsk","Norsknorsk",            "val_nn"      ),
			new LanguageEntry("8","uz","Uzbek","O'zbek",                 "val_uz"      ),
			new LanguageEntry("2","pl","Polish","Polski",                  "val_pl"      ),
			new LanguageEntry("5","pt","Portuguese Brasil","Português Brasil",        "val_pt_br"   ),
			new LanguageEntry("6","pt","Portuguese","Português",              "val_pt_pt"   ),
			new LanguageEntry("3","ro","Romanian","Românesc",               "val_ro"      ),
			new LanguageEntry("7","sq","Albanian","Shqiptare",                    "val_sq"      ),
			new LanguageEntry("2","sl","Slovene","Slovenščina",             "val_sl"      ),
			new LanguageEntry("10","sk","Slovak","Slovenský",                "val_sk"      ),
			new LanguageEntry("5","fi","Finnish","Suomalainen",             "val_fi"      ),
			new LanguageEntry("6","sv","Swedish","Svenska",                  "val_sv"      ),
			new LanguageEntry("8","tr","Turkish","Türkçe",                 "val_tr"      ),
			new LanguageEntry("5","vi","Vietnamese","nViệt nam",              "val_vi"      ),
			new LanguageEntry("8","el","Greek","ελληνικά",                 "val_el"      ),
			new LanguageEntry("1","ka","Georgian","ქართული",                  "val_ka"      ),
			new LanguageEntry("4","hy","Armenian","Հայերեն",                  "val_hy"      ),
			new LanguageEntry("6","iw","Abrit","עברית",                     "val_iw"      ),
			new LanguageEntry("3","ar","Arabic","العربية",                   "val_ar"      ),
			new LanguageEntry("1","fa","Persian","فارسی",                    "val_fa"      ),
			new LanguageEntry("2","ne","Nepali","नेपाली",                "val_ne"      ),
			new LanguageEntry("9","hi","Hindi","nहिन्दी",                "val_hi"      ),
			new LanguageEntry("7","bn","Bengali","বাংলা",                   "val_bn"      ),
			new LanguageEntry("8","gu","Gujarati","ગુજરાતી",                    "val_gu"      ),
			new LanguageEntry("5","ta","Tamil","தமிழ்",                   "val_ta"      ),
			new LanguageEntry("3","te","తెలుగు","తెలుగు",                   "val_te"      ),
			new LanguageEntry("7","ml","Malayalam","മലയാളം",             "val_ml"      ),
			new LanguageEntry("9","th","Thai","ไทย",                    "val_th"      ),
			new LanguageEntry("3","km","Khmer","ភាសាខ្មែរ",               "val_km"      ),
			new LanguageEntry("5","ko","Korean","한국어",                    "val_ko"      ),
			new LanguageEntry("10","ka","Japanese","日本語",                "val_ja" ) ,
			new LanguageEntry("9","zh","Chinese Simplified","简体中文","val_zh2"),
			new LanguageEntry("4","zh","Chinese Traditional","繁體中文","val_zh"),
			new LanguageEntry("7","si","Sinhala","nසිංහල",                  "val_si"      ),
			new LanguageEntry("1","af","Afrikaans","Afrikaans",             "val_af"      ),
			new LanguageEntry("9","kn","Kannada","ಕನ್ನಡ",          "val_kn"      ),
			new LanguageEntry("4","ky","Kyrgyz",               "Кыргыз","val_ky"      ),
			new LanguageEntry("2", "tg", "Tajik",               "Тоҷикӣ","val_tg"      )
		});
	}

}
