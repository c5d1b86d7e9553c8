package app.ui.actions

// The case of NavigationLambda.kt (first commit) that is not in the build, kept as it was, to come
// back into it: action 13, whose CommonUtils.performAction is missing.
import app.util.CommonUtils

// NavigationLambda.invoke, in the when (actionType), after case 2:
//            13 -> {
//                // This is the only branch whose return value is not Unit.
//                return CommonUtils.performAction(context)
//            }
