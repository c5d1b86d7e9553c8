package garsafen.lorrovel.models

/** The rows of the About screen, one kind per row type. */
sealed class AboutAppModel {
    class Header(val title: String, val color: Int) : AboutAppModel()
    /**
     * The object rows carry no data, so each is one shared instance and can be compared with ==.
     */
    object BigHeader : AboutAppModel()
    object AppDescription : AboutAppModel()
    class ActionButton(val title: Int, val icon: Int, val bgColor: Int, val link: String) : AboutAppModel()
    object DeveloperView : AboutAppModel()
    class ProjectHelper(val link1: String) : AboutAppModel()
    class Socials(val name: String, val link: String, val icon: Int) : AboutAppModel()
    class TranslateHelper(val lang: String, val name: String, val isCrown: Boolean) : AboutAppModel()
    object FlaskWow : AboutAppModel()
}
