/*
 * Builds and holds the fixed list of FAQ rows. A lazily created shared instance fills an ArrayList
 * of GroupTopic objects once, in its constructor, and hands out that same list through getItems.
 * The list is flat: each group starts with a two-argument GroupTopic, followed by five-argument
 * entries that carry the same group number and name, all kept in insertion order. FaqAdapter reads
 * items by position, so a row's index in this list is its place on screen, and group entries sit
 * among the topics rather than in a separate structure.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import com.vallelio.app.model.GroupTopic;

import java.util.ArrayList;

public class FaqRepository {

    /**
     * Stays null until the first getInstance call; after that it holds the same repository, and so
     * the same list, because nothing in this class resets it.
     */
    private  static  FaqRepository instance = null;
    /**
     * Filled once by populate; getItems returns this list itself, so any change a caller makes is
     * seen by every later caller on this instance.
     */
    private ArrayList<GroupTopic> items = new ArrayList<>();

    /**
     * The constructor is public, so new FaqRepository() builds a separate, freshly populated list
     * that is not the one getInstance returns; only getInstance gives callers one shared list.
     */
    public FaqRepository() {
        populate();
    }

    /**
     * Static method to get instance of singleton class
     */
    public static FaqRepository getInstance() {
        // The first call creates and populates the repository; every later call skips this branch
        // and returns the stored one, so populate runs once for the shared instance.
        if(instance == null) {
            instance = new FaqRepository();
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy; with the data below it holds 28 entries, 3 group entries
     * and 25 topic entries.
     */
    public ArrayList<GroupTopic> getItems() {
        return items;
    }

    // Fills the list with the built-in group headers and FAQ entries
    private void populate() {
        // First group, number 1, named "One". The adapter draws an item as a header only when its
        // getState() is ITEM_STATE_HEADING, so this opening entry must report that state to appear
        // above its topics as a header.
        items.add(new GroupTopic(1,"One"));
        // Each five-argument entry repeats the group number and name of the group it sits under,
        // then takes a running number and two texts.
        items.add(new GroupTopic(1,"One",1,"dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationi","lor sit amet, per an essent efficiantur. Ut usu quaequ"));
        items.add(new GroupTopic(1,"One",2," dolor sit amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ","r an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(1,"One",3,"sentias, erant blandit ","ant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloria"));
        items.add(new GroupTopic(1,"One",4,"quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum ","r sit amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        // Order within a group is the order the rows appear; inserting a line shifts the index,
        // and so the screen position, of every later entry by one.
        items.add(new GroupTopic(1,"One",5,"estio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia f"," ipsum dolor sit amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrer"));
        items.add(new GroupTopic(1,"One",6," sit amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset u","efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(1,"One",7,"essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip se","quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei err"));
        // Text lengths here range from a single character to several sentences, so any layout that
        // shows these rows has to handle both.
        items.add(new GroupTopic(1,"One",8,"t","estio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(1,"One",9,"o dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullam","quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi v"));
        // Second group, number 2, named "Two". Numbering continues from 10 rather than restarting,
        // so across all groups the numbers run 1 to 25 with no gaps or repeats.
        items.add(new GroupTopic(2,"Two"));
        items.add(new GroupTopic(2,"Two",10,"estio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error malui","uaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(2,"Two",11,"n essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliqu","io dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        // Group 2 holds ten entries, numbered 10 through 19, the most of the three groups; group 1
        // holds nine, numbered 1 through 9.
        items.add(new GroupTopic(2,"Two",12,"t blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officii","m dolor sit a"));
        items.add(new GroupTopic(2,"Two",13,"sit amet, per an essent effic","ant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(2,"Two",14,"aestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo ","essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo r"));
        items.add(new GroupTopic(2,"Two",15,"amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error","quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(2,"Two",16,"erant blandit torquato, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error","psum dolor sit amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, era"));
        items.add(new GroupTopic(2,"Two",17,"ntur. U","as, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(2,"Two",18,"erant blandit torquatos pri et. An velit","usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        items.add(new GroupTopic(2,"Two",19,"an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorp","m dolor sit amet"));
        // Third group, number 3, named "Three", with six entries numbered 20 through 25; 9 + 10 +
        // 6 gives 25 topic entries, and with 3 group entries the list totals 28.
        items.add(new GroupTopic(3,"Three"));
        items.add(new GroupTopic(3,"Three",20,"et, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus a"," sit amet, per an essent efficiantur. Ut usu"));
        items.add(new GroupTopic(3,"Three",21,"rant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doct","amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit"));
        items.add(new GroupTopic(3,"Three",22,"lor sit amet, per an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit to","ent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei,"));
        items.add(new GroupTopic(3,"Three",23,"r an essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper,","n essent efficiantur. Ut usu quaeque quaestio dissentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, "));
        items.add(new GroupTopic(3,"Three",24,"or sit amet,","ssentias, erant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
        // Last entry. populate is called only from the constructor, so these adds run once per
        // instance; a second call would append a second copy of every row.
        items.add(new GroupTopic(3,"Three",25,"met, per an essent efficiantur. Ut usu quae","ant blandit torquatos pri et. An velit aliquip sed, vix ei error maluisset ullamcorper, paulo rationibus ad mel. Ei vix legere doctus, alia fuisset conceptam duo et. Eum idque gloriatur ei, officiis hendrerit assentior qui ne, mel brute altera no. Mei nulla invenire iracundia no, vis iisque civibus ad, at falli quodsi verear mel."));
    }
}
