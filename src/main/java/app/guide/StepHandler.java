/*
 * Callback contract where implementations receive one GuideStep to handle per call.
 */
package app.guide;

public interface StepHandler {
    void handleStep(GuideStep guideStep);
}
