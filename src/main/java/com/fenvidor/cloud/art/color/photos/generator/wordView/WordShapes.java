/*
 * Registry of every shape the word view can fill, with one instance per listed class, created when
 * this class loads. getShapes exposes the whole array, and getShape looks a shape up by a fragment
 * of its class name, falling back to the first entry. Callers that fetch the same class share one
 * object, so whatever state initShape leaves in it is seen by every later user.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import com.fenvidor.cloud.art.color.photos.generator.Shapes.Shapes;

public class WordShapes {
    /**
     * Order matters: getShape returns the first entry whose class name contains the query, and
     * index 0 is the fallback for unknown names. Shapes.ic_star is listed twice; getShape only
     * ever returns the first of these, though both appear in getShapes.
     */
    private static WordsShape[] mShapes = new WordsShape[]{new VerticalRectangleShape(), new HorizontalRectangleShape(), new CircleShape(), new SquareShape(),
            new Shapes.HeartWordsShape(),
            new Shapes.Alphabet_a(), new Shapes.Alphabet_b(), new Shapes.Alphabet_c(), new Shapes.Alphabet_d(), new Shapes.Alphabet_e(),
            new Shapes.Alphabet_f(), new Shapes.Alphabet_g(), new Shapes.Alphabet_h(), new Shapes.Alphabet_i(), new Shapes.Alphabet_j(),
            new Shapes.Alphabet_k(), new Shapes.Alphabet_l(), new Shapes.Alphabet_m(), new Shapes.Alphabet_n(), new Shapes.Alphabet_o(),
            new Shapes.Alphabet_p(), new Shapes.Alphabet_q(), new Shapes.Alphabet_r(), new Shapes.Alphabet_s(), new Shapes.Alphabet_t(),
            new Shapes.Alphabet_u(), new Shapes.Alphabet_v(), new Shapes.Alphabet_w(), new Shapes.Alphabet_x(), new Shapes.Alphabet_y(),
            new Shapes.Alphabet_z(), new Shapes.Halloween_1(), new Shapes.Halloween_2(), new Shapes.Halloween_5(), new Shapes.Halloween_6(),
            new Shapes.Halloween_7(), new Shapes.Halloween_8(), new Shapes.Halloween_9(),
            new Shapes.Halloween_15(), new Shapes.Halloween_16(), new Shapes.Halloween_17(), new Shapes.Halloween_18(), new Shapes.Halloween_19(),
            new Shapes.shape_puzzle(), new Shapes.question_mark(), new Shapes.sad_face(), new Shapes.shape_bell_1(), new Shapes.shape_circle_love(),
            new Shapes.shape_face_love(), new Shapes.shape_fir_tree_3(), new Shapes.shape_halloween_cat(), new Shapes.shape_heart_2(), new Shapes.shape_heart_3(),
            new Shapes.shape_heart_4(), new Shapes.shape_heart_5(), new Shapes.shape_heart_6(), new Shapes.shape_heart_keyhole(), new Shapes.shape_human_skull(),
            new Shapes.shape_human_skull_2(), new Shapes.shape_love_letter(), new Shapes.shape_love_lock(), new Shapes.shape_love_pin_2(),
            new Shapes.shape_mars_sign(), new Shapes.shape_mitten(), new Shapes.shape_pumpkin(), new Shapes.shape_pumpkin_2(),
            new Shapes.shape_snowflakes_1(), new Shapes.shape_snowflakes_2(), new Shapes.shape_speech_bubble_love(), new Shapes.shape_star(),
            new Shapes.number_1(), new Shapes.number_2(), new Shapes.number_3(), new Shapes.number_4(), new Shapes.number_5(),
            new Shapes.number_6(), new Shapes.number_7(), new Shapes.number_8(), new Shapes.number_9(), new Shapes.number_10(),
            new Shapes.airplane(), new Shapes.alarm_clock(), new Shapes.anchor(), new Shapes.apple_logo(), new Shapes.beverage_cocktail(),
            new Shapes.beverage_juice(), new Shapes.book(), new Shapes.bulb_on(), new Shapes.camera(), new Shapes.carnival_mask(),
            new Shapes.church(), new Shapes.cloud(), new Shapes.color_picker(), new Shapes.count_two_hand(), new Shapes.cube(),
            new Shapes.devil(), new Shapes.dionysus(), new Shapes.dress_girl(), new Shapes.flag(), new Shapes.graduation(),
            new Shapes.grass(), new Shapes.greek_cross(), new Shapes.guiter(), new Shapes.hand(), new Shapes.hand_welcome(),
            new Shapes.heart_shepd_pendant(), new Shapes.horse_standing(), new Shapes.ic_gallery(), new Shapes.kledy(),
            new Shapes.lion_head_symbol(), new Shapes.lion_head_side(), new Shapes.magic_wand(), new Shapes.maple_leaf(), new Shapes.men(), new Shapes.microphone(), new Shapes.money(), new Shapes.money_bag(),
            new Shapes.moon(), new Shapes.parachute(), new Shapes.pen(), new Shapes.present_box(), new Shapes.psi_1(),
            new Shapes.recycle_bin(), new Shapes.royal_crown(), new Shapes.shape_flower(), new Shapes.shield(),
            new Shapes.shopping_cart(), new Shapes.target(), new Shapes.thumbs_up(), new Shapes.toy(), new Shapes.tram(),
            new Shapes.tree(), new Shapes.umbrella(), new Shapes.user_shield(),


            new Shapes.new_star(),
            new Shapes.new_Airpalne(),
            new Shapes.new_Harmmer(),
            new Shapes.new_Cloude(),
            new Shapes.new_Chesshorse(),
            new Shapes.new_Femaleandmale(),
            new Shapes.new_Fireextinguisher(),
            new Shapes.new_OM(),
            new Shapes.new_Photoshutter(),
            new Shapes.new_BeerGlass(),
            new Shapes.new_Birds1(),
            new Shapes.new_Birds2(),
            new Shapes.new_Cube(),
            new Shapes.new_Drop(),
            new Shapes.new_Gun(),
            new Shapes.new_Trisul(),
            new Shapes.new_Tree(),
            new Shapes.new_Trophy(),
            new Shapes.new_Leaf(),
            new Shapes.new_Key(),
            new Shapes.new_Fish(),
            new Shapes.new_Mobile(),
            new Shapes.new_PeacockFeather(),
            new Shapes.new_Flower(),
            new Shapes.new_Rose(),
            new Shapes.new_Ghost(),
            new Shapes.new_Swastika(),
            new Shapes.new_Yoga(),
            new Shapes.new_Man(),
            new Shapes.new_Car(),
            new Shapes.new_Groot(),
            new Shapes.new_cake(),
            new Shapes.new_Bell(),
            new Shapes.new_IceCream(),

            new Shapes.ic_death(),
            new Shapes.ic_ghost(),
            new Shapes.ic_heart_eyes(),
            new Shapes.ic_girl(),
            new Shapes.ic_star(),
            new Shapes.ic_robot(),
            new Shapes.ic_cool(),
            new Shapes.ic_teenager(),
            new Shapes.ic_poop(),
            new Shapes.ic_angry(),
            new Shapes.ic_alien(),
            new Shapes.ic_little_girl(),
            new Shapes.ic_tall_hat(),
            new Shapes.ic_autumn(),
            new Shapes.ic_halloween_party(),
            new Shapes.ic_spider(),
            new Shapes.ic_vinyl(),
            new Shapes.ic_beard(),
            new Shapes.ic_joy(),
            new Shapes.ic_find(),
            new Shapes.ic_keyhole(),
            new Shapes.ic_screwdriver(),
            new Shapes.ic_beard1(),
            new Shapes.ic_addon(),
            new Shapes.ic_suitcase(),
            new Shapes.ic_confusing(),
            new Shapes.ic_blow_kiss(),
            new Shapes.ic_settings(),
            new Shapes.ic_cloud_computing(),
            new Shapes.ic_like(),
            new Shapes.ic_clover(),
            new Shapes.ic_tinder(),
            new Shapes.ic_maps_and_flags(),
            new Shapes.ic_home(),
            new Shapes.ic_comment(),
            new Shapes.ic_woman(),
            new Shapes.ic_avatar(),
            new Shapes.ic_headphones(),
            new Shapes.ic_moustache(),
            new Shapes.ic_male_university_graduate_silhouette_with_the_cap(),
            new Shapes.ic_comb(),
            new Shapes.ic_snapchat(),
            new Shapes.ic_musical_note(),
            new Shapes.ic_hold(),
            new Shapes.ic_star(),
            new Shapes.ic_turtle(),
            new Shapes.ic_door_key(),
            new Shapes.ic_quill(),
            new Shapes.ic_visibility(),
            new Shapes.ic_silent(),
            new Shapes.ic_sceptic(),
            new Shapes.ic_music_player(),
            new Shapes.ic_music_guitar(),
            new Shapes.ic_standing_up_man(),
            new Shapes.ic_pin(),
            new Shapes.ic_car(),
            new Shapes.ic_cable_car_cabin(),
            new Shapes.ic_route(),
            new Shapes.ic_shopping_bag(),
            new Shapes.ic_hourglass(),
            new Shapes.ic_clock(),
            new Shapes.ic_grinning(),
            new Shapes.ic_wink(),
            new Shapes.ic_devil_heart_with_two_horns(),
            new Shapes.ic_black_cross_shield(),
            new Shapes.ic_house1(),
            new Shapes.ic_pin_with_large(),
            new Shapes.ic_web_page_home(),
            new Shapes.ic_hot_cup_of_coffee(),
            new Shapes.ic_mammal_seal_shape(),
            new Shapes.ic_rabbit_shape(),
            new Shapes.ic_seal(),
            new Shapes.ic_ray(),
            new Shapes.ic_warning(),

    };

    /**
     * Returns the array itself rather than a copy, so writes to it change what getShape finds.
     */
    public static WordsShape[] getShapes() {
        return mShapes;
    }

    /**
     * Matching is by substring of the full class name, which includes the package and outer class.
     * A query of number_1 therefore hits number_1 before number_10, while number_10 reaches only
     * number_10. A null name throws from String.contains.
     */
    public static WordsShape getShape(String className) {
        for (WordsShape shape : mShapes) {
            if (shape.getClass().getName().contains(className)) {
                return shape;
            }
        }
        // Unknown names fall back to the first shape instead of returning null.
        return mShapes[0];
    }
}
