package helpers

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import garsafen.lorrovel.R

/** The formula view, moved here from app.util2.ViewExtensions (MathFormulaView): KaTeX in a WebView. */
object Helpers {
    /**
     * A null modifier falls back to a plain Modifier. fontSize goes into the CSS as is, so it must
     * already be a CSS size such as "18px".
     */
    @JvmStatic
    @Composable
    fun MathFormula(mathFormula: String, modifier: Modifier?, fontSize: String) {
        // Only the RGB part is kept. The alpha is masked off, giving the "#RRGGBB" form CSS
        // expects.
        val textColor = String.format("#%06X", colorResource(R.color.white).toArgb() and 0xffffff)
        // This uses the same masking as the text colour. For example, 0xFF1E1E1E gives "#1E1E1E".
        val backgroundColor = String.format("#%06X", 0xffffff and colorResource(R.color.dark).toArgb())
        // the formula is placed inside a JavaScript string literal
        val escapedFormula = mathFormula.replace("\\", "\\\\").replace("\"", "\\\"").replace("</", "<\\/")
        val html = (
            "\n        <html>\n            <head>\n                <link rel=\"stylesheet\" type=\"text/css\" href=\"katex.min.css\">\n                <style>\n                    body, html {\n                        margin: 0;\n                        padding: 0;\n                        width: 100%;\n                        height: 100%;\n                        \n                        display: flex;\n                        justify-content: center;\n                        background-color: " +
                backgroundColor +
                ";\n                    }\n                    #math {\n                        display: inline-block;\n                        text-align: center;\n                        color: " +
                textColor +
                ";\n                        font-size: " +
                fontSize +
                ";\n                    }\n                </style>\n            </head>\n            <body>\n                <div id=\"math\"></div>\n                <script src=\"katex.min.js\"></script>\n                <script>\n                    try {\n                        document.getElementById('math').innerHTML = katex.renderToString(\"" +
                escapedFormula +
                "\", {\n                            throwOnError: false\n                        });\n                    } catch (e) {\n                        document.getElementById('math').innerHTML = 'Error rendering formula';\n                    }\n                </script>\n            </body>\n        </html>\n    "
            ).trimIndent()
        // The page is loaded again whenever the formula, colours or font size change.
        AndroidView(
            factory = { context -> WebView(context).apply { settings.javaScriptEnabled = true } },
            modifier = modifier ?: Modifier,
            update = { view -> view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null) }
        )
    }
}
