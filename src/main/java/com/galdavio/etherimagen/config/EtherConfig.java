/*
 * Builds the server config spec once in a static block, holding a single boolean
 * require_op_to_interact under the permissions section, false by default.
 */
package com.galdavio.etherimagen.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class EtherConfig {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_OP_TO_INTERACT;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("permissions");
            REQUIRE_OP_TO_INTERACT = b.define("require_op_to_interact", false);
        b.pop();
        SPEC = b.build();
    }
}
