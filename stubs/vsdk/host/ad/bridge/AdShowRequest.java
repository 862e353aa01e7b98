// Stand-in for the host app's ad bridge: one ad request as the host receives it.
package vsdk.host.ad.bridge;

public class AdShowRequest {
    public final int type;
    public final String name;
    public final int amount;
    public final int adStyle;
    public final String rewardTip;

    public AdShowRequest(int type, String name, int amount, int adStyle, String rewardTip) {
        this.type = type;
        this.name = name;
        this.amount = amount;
        this.adStyle = adStyle;
        this.rewardTip = rewardTip;
    }
}
