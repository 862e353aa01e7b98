/*
 * Carries a detection run's answer as a single data string, which is null until set.
 */
package sdk.detect.model;

public class DetectResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
