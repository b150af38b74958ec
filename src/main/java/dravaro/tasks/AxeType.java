/*
 * Lists the axe choices, each carrying the item id that DravaroContext puts first in the inventory
 * setup to withdraw.
 */
package dravaro.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum AxeType {
	BRONZE(1351),
	IRON(1349),
	STEEL(1353),
	BLACK(1361),
	MITHRIL(1355),
	ADAMANT(1357),
	RUNE(1359),
	DRAGON(6739),
	INFERNAL(13241),
	CRYSTAL(23673);

	private final int itemId;
}
