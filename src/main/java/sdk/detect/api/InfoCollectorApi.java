/*
 * Contract for storing collected key-value infos, listing them and looking one up by key.
 */
package sdk.detect.api;

import sdk.detect.model.InfoItem;

import java.util.List;

public interface InfoCollectorApi {
    void addInfo(String key, String value);

    List<InfoItem> getInfos();

    InfoItem findInfo(String key);
}
