package cn.rallenex.bean;

import cn.rallenex.net.model.SectionNameOptions;

/**
 * 选项（Name/Value），同 Common/GetSectionNameOptions 的 SectionNameOptions
 */
public class Section extends SectionNameOptions {
}
