package app.academy.ui3

// The field of PropertySetupIntents.kt (first commit) that is not in the build, kept as it was, to
// come back into it: its composable, case 13 of the grab-bag ComposeLambdaSwitch, is not built.
import app.ui.lambdas.ComposeLambdaSwitch
import composable.ComposableLambda

// PropertySetupIntents, after createPropertySetupIntent:
//    @JvmField
//    val cache: ComposableLambda = ComposableLambda(false, 676104704,
//        ComposeLambdaSwitch(13)
//    )
